package com.pelvivel.lw.module.smallvideo.model;

import java.util.List;

/**
 * One page of comments of a small video, with the total count; posted on the bus once parsed.
 */
public class SmallVideoCommentData {

    private int count;
    private List<CommentData> data;

    public int getCount() {
        return count;
    }

    public List<CommentData> getData() {
        return data;
    }

    /**
     * One comment: the commenter's nickname, the text, the time (ms) and param1, the commenter's
     * avatar URL.
     */
    public static class CommentData {

        private String cmtUserNkName;
        private String ctxt;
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

        public String getParam1() {
            return param1;
        }
    }
}
