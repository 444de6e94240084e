package com.pelvivel.lw.module.smallvideo.model;

/**
 * Posted when the comment count of a small video changed: the new count and the video's
 * position.
 */
public class CommentCountChangedEvent {

    private int commentCount;
    /**
     * This is a position, not an id, so it names the right video only while the list it came from
     * is unchanged.
     */
    private int position;

    public CommentCountChangedEvent(int commentCount, int position) {
        this.commentCount = commentCount;
        this.position = position;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPosition() {
        return position;
    }
}
