package com.pelvivel.lw.module.smallvideo.model;

/**
 * Result of a "not interested" or collect request, posted with what was asked: like true for
 * "not interested", false for collect, and the connect type.
 */
public class UnlikeEvent {

    /**
     * Server status of the request.
     */
    private String code;
    private String message;
    /**
     * Set by the poster after parsing; the body itself gives only code and message.
     */
    private boolean like;
    private int connectType;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }
}
