// Stand-in for the Huomeng (hmob) ad SDK's APK download service.
package com.selbevik.hmsdk.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.selbevik.hmsdk.util.AdHelper;
import com.selbevik.hmsdk.util.Logger;

/**
 * Hands each APK URL to the system DownloadManager, into the public Download folder under the
 * name AdHelper expects, then stops.
 */
public class DownloadService extends Service {

    public static final String EXTRA_URL = "url";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        AdHelper.getFileNameFromUrl(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                long id = manager.enqueue(request);
                Logger.debug("download " + id + ":" + url);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
