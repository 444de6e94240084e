package com.pelvivel.lw.module.smallvideo.model;

import java.util.ArrayList;

/**
 * Posted when a page of the small video grid was loaded: a pull-down replaces the list, else it
 * is appended. A null list means the load failed.
 */
public class DataChangedEvent {

    public boolean isPullDown;
    /**
     * Kept as given, not copied, so later changes by the poster show through to subscribers.
     */
    public ArrayList<VideoOrAdData> videoAdList;

    public DataChangedEvent(boolean isPullDown, ArrayList<VideoOrAdData> videoAdList) {
        this.isPullDown = isPullDown;
        this.videoAdList = videoAdList;
    }
}
