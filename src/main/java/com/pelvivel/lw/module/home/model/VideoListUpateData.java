/*
 * Groups a category id, a position, a collect flag and three counts into one plain object. Each
 * setter stores its argument unchanged, and each getter returns it, with no checks.
 */
package com.pelvivel.lw.module.home.model;

public class VideoListUpateData {

    private int categoryId; // 视频类别ID
    private boolean isCollect;  //是否收藏
    /**
     * An int with no bound, and nothing here compares it against any list size. A negative or too
     * large value is stored as given.
     */
    private int skipPosition;    //跳转位置
    /**
     * collectNums and showWatchTimes are strings while commentNums is an int, so callers convert
     * as needed.
     */
    private String collectNums;  // 收藏次数
    private int commentNums;    //评论数量
    private String showWatchTimes;   //观看次数

    public int getCategoryId() {
        return categoryId;
    }

    public String getCollectNums() {
        return collectNums;
    }

    public int getCommentNums() {
        return commentNums;
    }

    public String getShowWatchTimes() {
        return showWatchTimes;
    }

    public int getSkipPosition() {
        return skipPosition;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCollectNums(String collectNums) {
        this.collectNums = collectNums;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public void setShowWatchTimes(String showWatchTimes) {
        this.showWatchTimes = showWatchTimes;
    }

    public void setSkipPosition(int skipPosition) {
        this.skipPosition = skipPosition;
    }
}
