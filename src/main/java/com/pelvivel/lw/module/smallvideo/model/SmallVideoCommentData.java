package com.pelvivel.lw.module.smallvideo.model;

import com.pelvivel.lw.module.home.model.CommentBean;

import java.util.List;

/**
 * One page of comments of a small video, with the total count; posted on the bus once parsed.
 */
public class SmallVideoCommentData {

    /**
     * Total comments of the video, not the size of this page's data.
     */
    private int count;
    private List<CommentData> data;

    public int getCount() {
        return count;
    }

    public List<CommentData> getData() {
        return data;
    }

    /**
     * One comment, in the shape of a home video's comment.
     */
    public static class CommentData extends CommentBean {
    }
}
