/*
 * Runs the welcome activity's device-activity request, posted to the UI thread by
 * AppConfigCallback.
 */
package com.pelvivel.lw.module.welcome;

class DeviceInfoRunnable implements Runnable {
    final AppConfigCallback callback;

    DeviceInfoRunnable(AppConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getDeviceActionInfo();
    }
}
