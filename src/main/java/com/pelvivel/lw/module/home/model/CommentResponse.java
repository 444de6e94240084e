package com.pelvivel.lw.module.home.model;

/**
 * Result of publishing a comment: "0000" success, "a100007" login required.
 */
public class CommentResponse {

    /**
     * A String, so compare with equals or TextUtils.equals, never ==.
     */
    public String code;
}
