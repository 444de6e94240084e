package com.pelvivel.lw.module.mine.model;

/**
 * The plain result of a request: its code and message.
 */
public class Response {

    /**
     * Public fields with no accessors; both are null until assigned.
     */
    public String code;
    public String message;
}
