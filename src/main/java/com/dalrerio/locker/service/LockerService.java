package com.dalrerio.locker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pelvivel.lw.lockscreen.LockActivity;
import com.pelvivel.lw.util.SharedPrefUtils;

/**
 * Runs while the lock screen is on and shows LockActivity each time the screen goes off, as long
 * as the Settings switch ("showLock") stays on.
 */
public class LockerService extends Service {

    /**
     * The switch is read at each screen-off and counts as on when unset, so turning it off takes
     * effect without restarting the service.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                    && (boolean) SharedPrefUtils.getGlobalValue("showLock", true)) {
                Intent lock = new Intent(context, LockActivity.class);
                // NEW_TASK is required to start an activity from a service context; SINGLE_TOP
                // keeps a lock already on top from being stacked again.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(lock);
            }
        }
    };

    public static void startLocker(Context context) {
        context.startService(new Intent(context, LockerService.class));
    }

    public static void stopLocker(Context context) {
        context.stopService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF reaches only receivers registered at run time.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it, and onCreate registers the
        // receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
