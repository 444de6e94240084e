package com.pelvivel.lw.module.home.model;

/**
 * One comment of a home video: the commenter's nickname, the text, the time (ms) and param1, the
 * commenter's avatar URL.
 */
public class CommentBean {

    private String cmtUserNkName;
    private String ctxt;
    /**
     * Milliseconds; reads as 0 when the JSON omits it.
     */
    private long ctime;
    private String param1;

    public String getCmtUserNkName() {
        return cmtUserNkName;
    }

    public String getCtxt() {
        return ctxt;
    }

    public long getCtime() {
        return ctime;
    }

    /**
     * The avatar URL, read under the param1 key.
     */
    public String getParam1() {
        return param1;
    }
}
