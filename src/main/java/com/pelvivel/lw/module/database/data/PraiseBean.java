package com.pelvivel.lw.module.database.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video the user praised, stored locally under the user id (or the device uuid when logged out); content is the video as JSON.
 */
@Entity
public class PraiseBean {

    /**
     * Null until inserted; the insert then fills it with the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nothing makes userId plus videoId unique, so one user can hold two rows for the same video
     * unless callers check first.
     */
    private String userId;
    private String videoId;
    private String content;

    public PraiseBean(Long id, String userId, String videoId, String content) {
        this.id = id;
        this.userId = userId;
        this.videoId = videoId;
        this.content = content;
    }

    public PraiseBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
