package com.pelvivel.lw.module.share.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the share thumbnail off the main thread and hands it to the dialog's handler as message
 * 1000. A failed download sends a null bitmap, so the share still goes out without a thumbnail.
 */
class ThumbDownloadTask implements Runnable {
    final ShareDialog dialog;
    final String url;

    ThumbDownloadTask(ShareDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each wait is capped at 5 s: one cap for connecting, the other for each read that
            // gets no data.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and that goes out the same way
            // as a failed download.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The message is built after the finally block, so the dialog hears back on success and on
        // failure alike.
        Message message = Message.obtain();
        message.what = 1000;
        message.obj = bitmap;
        dialog.handler.sendMessage(message);
    }
}
