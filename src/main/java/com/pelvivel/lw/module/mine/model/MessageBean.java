package com.pelvivel.lw.module.mine.model;

/**
 * One notice of the message center: its title and time text.
 */
public class MessageBean {

    private String title;
    /**
     * Kept as text, so ordering by it compares strings, not times.
     */
    private String ctime;

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }
}
