package com.pelvivel.lw.module.home.model;

/**
 * The video as stored in local collection, praise and history records (as JSON) and handed to the
 * player. watchMode 0 is a home video.
 */
public class BaseVideoBean {

    private String id;
    private String url;
    private String title;
    /**
     * Kept as a string, so it is stored and passed on as given, without any number conversion.
     */
    private String duration;
    private String coverImage;
    private int commentNums;
    /**
     * A long, unlike commentNums, so large watch counts are not cut to int range.
     */
    private long watchNums;
    /**
     * Defaults to 0, the home-video mode, so a bean whose mode is never set counts as a home
     * video.
     */
    private int watchMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getCommentNums() {
        return commentNums;
    }

    public void setCommentNums(int commentNums) {
        this.commentNums = commentNums;
    }

    public long getWatchNums() {
        return watchNums;
    }

    public void setWatchNums(long watchNums) {
        this.watchNums = watchNums;
    }

    public int getWatchMode() {
        return watchMode;
    }

    public void setWatchMode(int watchMode) {
        this.watchMode = watchMode;
    }
}
