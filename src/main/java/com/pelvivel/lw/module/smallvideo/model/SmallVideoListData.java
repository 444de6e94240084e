package com.pelvivel.lw.module.smallvideo.model;

import java.util.List;

/**
 * One page of recommended small videos: {code, message, data:[VideoCoverInfo]}. isPullDownRefresh
 * is set by the app, not by the server.
 */
public class SmallVideoListData {

    private String code;
    private String message;
    private List<VideoCoverInfo> data;
    /**
     * Transient, so serializers that honor it leave it out; set it with setPullDownRefresh after
     * parsing.
     */
    private transient boolean isPullDownRefresh;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<VideoCoverInfo> getData() {
        return data;
    }

    public boolean isPullDownRefresh() {
        return isPullDownRefresh;
    }

    public void setPullDownRefresh(boolean pullDownRefresh) {
        isPullDownRefresh = pullDownRefresh;
    }

    /**
     * The cover of one small video; counts are the texts the server shows.
     */
    public static class VideoCoverInfo {

        /**
         * Only id and title have setters; every other field comes from the parsed body alone.
         */
        private String id;
        private String title;
        private String recRequestId;
        private String duration;
        private String coverImage;
        private String giveThumbsNums;
        private String commentNums;
        /**
         * Text here but an int in SmallShowVideo; convert when passing a value between them.
         */
        private String hasBeenCollected;
        private String watchedTimes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRecRequestId() {
            return recRequestId;
        }

        public String getDuration() {
            return duration;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getGiveThumbsNums() {
            return giveThumbsNums;
        }

        public String getCommentNums() {
            return commentNums;
        }

        public String getHasBeenCollected() {
            return hasBeenCollected;
        }

        public String getWatchedTimes() {
            return watchedTimes;
        }
    }
}
