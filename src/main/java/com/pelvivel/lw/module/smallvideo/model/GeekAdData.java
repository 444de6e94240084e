package com.pelvivel.lw.module.smallvideo.model;

/**
 * The app's own ad in the small video grid: title, image, target and isDownload (0 in-app web
 * page, 1 browser).
 */
public class GeekAdData {

    /**
     * Fields have no setters, so they are only filled by reflection, such as a JSON parser.
     */
    private String title;
    private int isDownload;
    private String materialUrl;
    private String jumptoUrl;

    public String getTitle() {
        return title;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getJumptoUrl() {
        return jumptoUrl;
    }
}
