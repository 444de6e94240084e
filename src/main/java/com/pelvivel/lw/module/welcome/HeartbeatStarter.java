/*
 * Starts HeartbeatService from the main activity, as a foreground service from Android O (API 26)
 * and as a plain service below it; any exception from either start is swallowed.
 */
package com.pelvivel.lw.module.welcome;

import android.content.Intent;
import android.os.Build;

import com.pelvivel.lw.niuData.HeartbeatService;

class HeartbeatStarter implements Runnable {
    final MainActivity activity;
    HeartbeatStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity, HeartbeatService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity.startForegroundService(intent);
            else
                activity.startService(intent);
        } catch (Exception ignored) {
        }
    }
}
