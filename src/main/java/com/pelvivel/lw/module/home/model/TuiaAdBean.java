package com.pelvivel.lw.module.home.model;

/**
 * Red packet activity data: the activity page URL.
 */
public class TuiaAdBean {

    /**
     * Null when the response omits it; check before loading the page.
     */
    private String activityUrl;

    public String getActivityUrl() {
        return activityUrl;
    }
}
