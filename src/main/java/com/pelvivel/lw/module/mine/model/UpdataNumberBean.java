package com.pelvivel.lw.module.mine.model;

/**
 * Result of changing the phone number: its code, message and data (the new number).
 */
public class UpdataNumberBean {

    private String code;
    private String message;
    /**
     * Kept as a String, so any leading zeros of the number are kept.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
