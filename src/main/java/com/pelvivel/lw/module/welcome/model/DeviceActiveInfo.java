package com.pelvivel.lw.module.welcome.model;

/**
 * Device info data: the number of days the app has been active on this device.
 */
public class DeviceActiveInfo {

    /**
     * Stays 0 when the field is missing from the body.
     */
    private int totalActiveDays;

    public int getTotalActiveDays() {
        return totalActiveDays;
    }

    public void setTotalActiveDays(int totalActiveDays) {
        this.totalActiveDays = totalActiveDays;
    }
}
