package com.pelvivel.lw.module.welcome;

import com.pelvivel.lw.util.DeviceUtils;

/**
 * Second report of the real identifier, run 5 s after the first: to the statistics again and to
 * the retention notify service.
 */
class RealImeiRetentionTask implements Runnable {
    final MainActivity activity;

    RealImeiRetentionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestRetention();
        // Identifiers are read at run time, not captured when the task was posted.
        activity.touTiaoSecondRention(DeviceUtils.getDeviceIdentifier(activity), DeviceUtils.getAndroidId(activity));
    }
}
