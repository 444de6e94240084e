package com.pelvivel.lw.module.home.model;

/**
 * Play advert config: the ad slot and the watch times (seconds) that trigger it.
 */
public class StartPlayAd {

    /**
     * The ad slot id; null when the config omits it.
     */
    private String advertiserCodeId;
    /**
     * Both counts are in seconds, not milliseconds; a missing value reads as 0.
     */
    private int watchSeconds;
    private int watchChangeSeconds;

    public String getAdvertiserCodeId() {
        return advertiserCodeId;
    }

    public void setAdvertiserCodeId(String advertiserCodeId) {
        this.advertiserCodeId = advertiserCodeId;
    }

    public int getWatchSeconds() {
        return watchSeconds;
    }

    public void setWatchSeconds(int watchSeconds) {
        this.watchSeconds = watchSeconds;
    }

    public int getWatchChangeSeconds() {
        return watchChangeSeconds;
    }

    public void setWatchChangeSeconds(int watchChangeSeconds) {
        this.watchChangeSeconds = watchChangeSeconds;
    }
}
