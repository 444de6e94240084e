package com.pelvivel.lw.module.mine.model;

import java.util.List;

/**
 * One page of the user's collections: {code, pageIndex, data:[DataBean]}.
 */
public class MyCollectionBean {

    private String code;
    private int pageIndex;
    /**
     * Null until set; treat null and an empty list alike as a page with no collections.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One collected video. showWatchedTimes is the count as shown ("1.5万"), watchedTimes the raw
     * count; watchMode 0 is a home video, else a small video.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String coverImage;
        private String duration;
        private String showWatchedTimes;
        /**
         * A long, so large counts fit. Show showWatchedTimes, and use this raw value for comparing
         * or sorting.
         */
        private long watchedTimes;
        /**
         * The default 0 reads as a home video.
         */
        private int watchMode;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDuration() {
            return duration;
        }

        public String getShowWatchedTimes() {
            return showWatchedTimes;
        }

        public long getWatchedTimes() {
            return watchedTimes;
        }

        public int getWatchMode() {
            return watchMode;
        }
    }
}
