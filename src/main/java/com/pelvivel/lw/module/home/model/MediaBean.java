/*
 * Carries one feed entry: video fields with author details and counts, plus two slots for native
 * ad objects. The ad fields are transient, so serialization that honours that modifier skips them.
 * Every count here is a String, and no field is derived from another or validated.
 */
package com.pelvivel.lw.module.home.model;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class MediaBean {
    
    /**
     * The field is a primitive boolean, but its accessors use Boolean. getShowMedia boxes the
     * value, and setShowMedia unboxes its argument, so passing null there throws
     * NullPointerException.
     */
    private boolean isShowMedia;

    // 作者id
    private String authorId;
    // 视频id
    private String id;
    // 链接
    private String url;
    // 标题
    private String title;
    // 总时长
    private String duration;
    // 同步进度时长
    private String synchronizedTime;
    // 点赞数量
    private String giveThumbsNums;
    // 评论数量
    private String commentNums;
    // 封面图
    private String coverImage;
    // 是否被收藏过
    private String hasBeenCollected;
    // 观看数量
    private String watchedTimes;
    // 展示的观看数量
    private String showWatchedTimes;

    // 是否被收藏
    private boolean isCollect;

    private String nickname;
    private String avatar;

    //穿山甲广告 (ad objects, set on the device; never part of the JSON)
    private transient TTFeedAd ttFeedAd;

    //腾讯优量汇广告
    private transient NativeUnifiedADData unifiedADData;

    public String getAuthorId() {
        return authorId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the comment count as a String, unlike HomeMedia's int field of the same name. Moving
     * a value between the two classes needs a parse one way and a String.valueOf the other.
     */
    public String getCommentNums() {
        return commentNums;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDuration() {
        return duration;
    }

    public String getGiveThumbsNums() {
        return giveThumbsNums;
    }

    public String getHasBeenCollected() {
        return hasBeenCollected;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public Boolean getShowMedia() {
        return isShowMedia;
    }

    /**
     * showWatchedTimes and watchedTimes are separate fields, and nothing here derives one from the
     * other. A caller that updates one must set the other itself.
     */
    public String getShowWatchedTimes() {
        return showWatchedTimes;
    }

    public String getSynchronizedTime() {
        return synchronizedTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The two ad slots are independent, so a bean may hold either, both or neither, and nothing
     * here checks which.
     */
    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public NativeUnifiedADData getUnifiedADData() {
        return unifiedADData;
    }

    public String getUrl() {
        return url;
    }

    public String getWatchedTimes() {
        return watchedTimes;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGiveThumbsNums(String giveThumbsNums) {
        this.giveThumbsNums = giveThumbsNums;
    }

    public void setHasBeenCollected(String hasBeenCollected) {
        this.hasBeenCollected = hasBeenCollected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShowMedia(Boolean showMedia) {
        isShowMedia = showMedia;
    }

    public void setShowWatchedTimes(String showWatchedTimes) {
        this.showWatchedTimes = showWatchedTimes;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        this.synchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setting an ad object leaves the video fields and the other ad slot untouched.
     */
    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public void setUnifiedADData(NativeUnifiedADData unifiedADData) {
        this.unifiedADData = unifiedADData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWatchedTimes(String watchedTimes) {
        this.watchedTimes = watchedTimes;
    }
}
