package com.pelvivel.lw.module.mine.model;

import java.util.List;

/**
 * One page of the user's watch history from the server: {code, data:[DataBean]}. Local history
 * rows are turned into DataBean too.
 */
public class HistoryBean {

    private String code;
    /**
     * Null until set; handle both a null and an empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One watched video. mediaId opens it; watchMode 0 is a home video, else a small video.
     */
    public static class DataBean {

        /**
         * The setters let a local history row be copied into this shape. showWatchedTimes has no
         * setter, so a converted row leaves it null.
         */
        private String id;
        private String mediaId;
        private String title;
        private String coverImage;
        private String url;
        private String duration;
        /**
         * The raw count is an int here but a long in MyCollectionBean's watchedTimes; it is 0 when
         * never set.
         */
        private int watchTimes;
        private String showWatchedTimes;
        /**
         * 0, the default, means a home video, so a row built without setWatchMode opens as a home
         * video.
         */
        private int watchMode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getWatchTimes() {
            return watchTimes;
        }

        public void setWatchTimes(int watchTimes) {
            this.watchTimes = watchTimes;
        }

        public String getShowWatchedTimes() {
            return showWatchedTimes;
        }

        public int getWatchMode() {
            return watchMode;
        }

        public void setWatchMode(int watchMode) {
            this.watchMode = watchMode;
        }
    }
}
