package com.pelvivel.lw.module.smallvideo.model;

/**
 * The plain result of a small video request: its code and message.
 */
public class BaseReponse {

    /**
     * Both fields are null until set, so compare them null-safely.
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
