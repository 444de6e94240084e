package com.pelvivel.lw.module.database.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video the user published from the creative center: the local file, its cover and title, a uuid of its own and its status.
 */
@Entity
public class MyCreativeVideoEntity {

    /**
     * Null until inserted; the insert then fills it with the new row id. uuid is a separate string
     * and is not filled by the insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String uuid;
    private String userId;
    private String localUrl;
    private String coverImage;
    private String title;
    /**
     * A primitive int can't be absent, so a new entity has status 0 and the column is NOT NULL.
     * Making it an Integer would need the table and the reads changed too.
     */
    private int status;

    /**
     * Parameter order follows the column order, because readEntity builds the entity through this
     * constructor.
     */
    public MyCreativeVideoEntity(Long id, String uuid, String userId, String localUrl, String coverImage, String title, int status) {
        this.id = id;
        this.uuid = uuid;
        this.userId = userId;
        this.localUrl = localUrl;
        this.coverImage = coverImage;
        this.title = title;
        this.status = status;
    }

    public MyCreativeVideoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
