package com.pelvivel.lw.module.smallvideo.model;

/**
 * Posted when the user marked a small video "not interested": the grid removes it.
 */
public class DetailsVideoDelEvent {

    /**
     * Id of the video the grid should remove.
     */
    public String videoId;

    public DetailsVideoDelEvent(String videoId) {
        this.videoId = videoId;
    }
}
