package com.pelvivel.lw.module.home.model;

/**
 * Start advert data: showFlag 1 shows the start popup.
 */
public class StartAdBean {

    /**
     * A missing field reads 0, which is not the showing value 1.
     */
    private int showFlag;

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }
}
