package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * One page of comments of a home video, with the total count; posted on the bus once parsed.
 */
public class VideoCommentData {

    /**
     * Total of all comments, not the size of this page's data.
     */
    private int count;
    private List<CommentBean> data;

    public int getCount() {
        return count;
    }

    public List<CommentBean> getData() {
        return data;
    }
}
