package com.pelvivel.lw.module.smallvideo.model;

/**
 * Posted when the pager leaves a video, so the grid scrolls to that video.
 */
public class ListScrollEvent {

    public boolean scroll;
    public boolean smooth;
    public String videoId;

    /**
     * videoId names the video the grid should bring into view.
     */
    public ListScrollEvent(boolean scroll, boolean smooth, String videoId) {
        this.scroll = scroll;
        this.smooth = smooth;
        this.videoId = videoId;
    }
}
