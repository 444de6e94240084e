package com.pelvivel.lw.module.home.model;

/**
 * A feed ad from the app's own ad config: title, image (materialUrl), name and the page it opens.
 */
public class GeekAdBean {

    /**
     * All fields are filled only by JSON parsing; any of them is null when the config omits it.
     */
    private String title;
    private String materialUrl;
    private String materialName;
    private String jumptoUrl;

    public String getTitle() {
        return title;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getJumptoUrl() {
        return jumptoUrl;
    }
}
