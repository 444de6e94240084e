package com.pelvivel.lw.module.mine.model;

/**
 * Result of sending an SMS code or logging out: its code and message.
 */
public class GetSms {

    /**
     * Two requests share this class, so the code alone does not tell which one answered.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
