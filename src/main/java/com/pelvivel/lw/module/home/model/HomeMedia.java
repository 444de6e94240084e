/*
 * Holds one home-feed media item as plain fields, each with a getter and a setter. No method
 * computes, checks or links any field, so each getter returns what was last set, or null, 0 or
 * false if nothing was set.
 */
package com.pelvivel.lw.module.home.model;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, int or boolean, so the object can be
 * written whole by Java serialization. A new field of a non-serializable type would make that
 * write throw unless the field is marked transient.
 */
public class HomeMedia implements Serializable {
    
    // 视频封面
    private String coverImage;
    private String url;
    // 时长
    private String duration;
    /**
     * A plain int with no range check, so setScore stores any value, including negative ones.
     */
    private int score;
    // 是否点赞
    private boolean isPraise;
    // 评论数量
    private int commentNums;
    // 点赞数量
    private int giveThumbsNums;
    // 是否收藏
    private boolean isCollect;
    /**
     * Size, duration and watch count are strings rather than numbers, so any arithmetic or sorting
     * on them needs a parse by the caller.
     */
    private String size;
    private String slevelTag;
    private String title;
    /**
     * Stored and returned unchanged; nothing in this class reads it.
     */
    private String recRequestId;
    // 是否收藏
    private String hasBeenCollected;
    // ID
    private String id;
    // 观看次数
    private String watchedTimes;
    // 文件ID
    private String fileId;

    public int getCommentNums() {
        return commentNums;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileId() {
        return fileId;
    }

    public int getGiveThumbsNums() {
        return giveThumbsNums;
    }

    /**
     * This string is independent of the boolean isCollect, and no method keeps the two in step.
     * Changing one leaves the other as it was.
     */
    public String getHasBeenCollected() {
        return hasBeenCollected;
    }

    public String getId() {
        return id;
    }

    public String getRecRequestId() {
        return recRequestId;
    }

    public int getScore() {
        return score;
    }

    public String getSize() {
        return size;
    }

    public String getSlevelTag() {
        return slevelTag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWatchedTimes() {
        return watchedTimes;
    }

    /**
     * For the two boolean flags the getter drops "get" and the setter drops "is"
     * (isCollect/setCollect, isPraise/setPraise). Bean introspection therefore sees them as the
     * properties "collect" and "praise".
     */
    public boolean isCollect() {
        return isCollect;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setGiveThumbsNums(int giveThumbsNums) {
        this.giveThumbsNums = giveThumbsNums;
    }

    public void setHasBeenCollected(String hasBeenCollected) {
        this.hasBeenCollected = hasBeenCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public void setRecRequestId(String recRequestId) {
        this.recRequestId = recRequestId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSlevelTag(String slevelTag) {
        this.slevelTag = slevelTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchedTimes(String watchedTimes) {
        this.watchedTimes = watchedTimes;
    }
}
