package com.pelvivel.lw.module.smallvideo.model;

/**
 * Detail of a small video: {data:{showMedia}}. Posted on the bus once parsed.
 */
public class SmallVideoDetailsInfo {

    /**
     * Null when the body has no data object; check before calling getShowMedia.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the video shown.
     */
    public static class DataBean {

        private SmallShowVideo showMedia;

        public SmallShowVideo getShowMedia() {
            return showMedia;
        }
    }

    /**
     * The small video shown: its media, author and counts. isPraise and isConnection are the
     * user's praise and collect state, taken from the local database.
     */
    public static class SmallShowVideo {

        private String id;
        private String url;
        private String title;
        private String coverImage;
        private String avatar;
        private String nickname;
        private String duration;
        /**
         * Comment and watch counts are text as sent; thumbs and collect counts are ints with
         * setters, so they can be changed in place.
         */
        private String commentNums;
        private String watchedTimes;
        private int giveThumbsNums;
        private int hasBeenCollected;
        /**
         * Set from the local database after parsing; false until then.
         */
        private boolean isPraise;
        private boolean isConnection;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDuration() {
            return duration;
        }

        public String getCommentNums() {
            return commentNums;
        }

        public String getWatchedTimes() {
            return watchedTimes;
        }

        public int getGiveThumbsNums() {
            return giveThumbsNums;
        }

        public void setGiveThumbsNums(int giveThumbsNums) {
            this.giveThumbsNums = giveThumbsNums;
        }

        public int getHasBeenCollected() {
            return hasBeenCollected;
        }

        public void setHasBeenCollected(int hasBeenCollected) {
            this.hasBeenCollected = hasBeenCollected;
        }

        public boolean isPraise() {
            return isPraise;
        }

        public void setPraise(boolean praise) {
            isPraise = praise;
        }

        public boolean isConnection() {
            return isConnection;
        }

        public void setConnection(boolean connection) {
            isConnection = connection;
        }
    }
}
