package com.pelvivel.lw.niuData;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

/**
 * Foreground service that uploads a heartbeat at once and then every HEARTBEAT_INTERVAL ms while
 * it runs.
 */
public class HeartbeatService extends Service {
    private static final String TAG = "HeartbeatService";
    private static final String CHANNEL_ID = "heartbeat";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Time between two heartbeats, in ms.
     */
    public static final long HEARTBEAT_INTERVAL = 60 * 1000;

    /**
     * On the main looper, the beats run on the main thread. The upload result arrives through the
     * callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    /**
     * The beat reschedules itself whatever the upload result, so one failed upload does not end
     * the loop.
     */
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            BusinessRequest.heartBeatUpload(new HttpCallback<String>() {
                @Override
                public void onResult(String response, String url) {
                    LogUtils2.logDebug(TAG, "heartbeat:" + response);
                }
            });
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService on O and above, so it must go to the foreground.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Every start command reaches this point. The flag keeps a second start from queuing a
        // second loop.
        if (!running) {
            running = true;
            handler.post(beat);
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending beat ends the loop. Clearing running lets a later start begin
        // again.
        handler.removeCallbacks(beat);
        running = false;
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_MIN keeps the required notification as quiet as the platform allows.
            // Creating an existing channel again is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(getString(R.string.app_name))
                .build();
    }
}
