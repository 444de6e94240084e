package com.pelvivel.lw.module.mine.model;

/**
 * Result of clearing the watch history.
 */
public class DeleteHistoryBean {

    /**
     * Null until set, so compare it null-safely.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
