package com.pelvivel.lw.module.home.model;

/**
 * Red packet ad data: the page the red packet opens.
 */
public class GeneralRedData {

    /**
     * Filled only by parsing; null when the server omits it.
     */
    private String jumptoUrl;

    public String getJumptoUrl() {
        return jumptoUrl;
    }
}
