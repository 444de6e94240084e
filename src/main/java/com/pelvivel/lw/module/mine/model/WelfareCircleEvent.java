package com.pelvivel.lw.module.mine.model;

/**
 * Event telling the home page to show or hide the welfare ring.
 */
public class WelfareCircleEvent {

    /**
     * true shows the ring, false hides it.
     */
    public boolean showCircle;

    public WelfareCircleEvent(boolean showCircle) {
        this.showCircle = showCircle;
    }
}
