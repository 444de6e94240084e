package com.pelvivel.lw.module.mine.model;

/**
 * One configured game, sport, banner or app entry: title, image (materialUrl), target
 * (jumptoUrl), type (6 web page, 10 game), isDownload (0 open the page, else download the app)
 * and, for the home game tab, its position (startupNumber).
 */
public class CmGameConfigData {

    /**
     * There are no setters, so fields never set stay null for strings and 0 for ints.
     */
    private String title;
    private String materialUrl;
    private String jumptoUrl;
    /**
     * An unset type is 0, which is neither 6 nor 10; an unset isDownload is 0, which opens the
     * page.
     */
    private int type;
    private int isDownload;
    private int startupNumber;

    public String getTitle() {
        return title;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getJumptoUrl() {
        return jumptoUrl;
    }

    public int getType() {
        return type;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public int getStartupNumber() {
        return startupNumber;
    }
}
