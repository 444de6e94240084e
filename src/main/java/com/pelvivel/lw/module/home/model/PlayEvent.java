package com.pelvivel.lw.module.home.model;

/**
 * Posted when a home video was added to the watch history.
 */
public class PlayEvent {

    /**
     * Id of the video just added to history; null unless set.
     */
    public String videoId;
}
