package com.pelvivel.lw.module.mine.model;

/**
 * Result of binding a phone: its code and message.
 */
public class BindPhoneBean {

    /**
     * Filled only by parsing; both null when the reply omits them.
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
