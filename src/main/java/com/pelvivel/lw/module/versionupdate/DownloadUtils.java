package com.pelvivel.lw.module.versionupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.pelvivel.lw.module.http.HttpRequestManager;
import com.pelvivel.lw.util.LogUtils2;

import java.io.File;

import okhttp3.Request;

/**
 * Downloads APKs over the app's OkHttp client and hands them to the package installer.
 */
public class DownloadUtils {
    public static final String TAG = "DownloadUtils";

    /**
     * Folder of the downloaded APKs.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qukan/download/";

    /**
     * Folder of the pictures taken or compressed for feedback.
     */
    public static final String DOWNLOAD_CAMERA = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qukan/camera/";

    /**
     * Progress of one download; called on the OkHttp thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * Downloads url into savePath. The handler gets what=1000 with arg1=percent whenever the
     * percent changes, what=1001 with obj=savePath when the file is complete, and what=1002 when
     * the download fails.
     */
    public static void downloadApp(final Handler handler, String url, final String savePath) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (Exception e) {
            LogUtils2.logError(TAG, "bad download url:" + url);
            return;
        }
        OnDownloadListener listener = new OnDownloadListener() {
            private int lastProgress = -1;

            @Override
            public void onDownloadSuccess(String path) {
                Message msg = handler.obtainMessage(1001);
                msg.obj = path;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloading(int progress) {
                if (progress == lastProgress) {
                    return;
                }
                lastProgress = progress;
                Message msg = handler.obtainMessage(1000);
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtils2.logError(TAG, "download failed:" + e.getMessage());
                handler.sendEmptyMessage(1002);
            }
        };
        HttpRequestManager.INSTANCE.startHttpRequest(HttpRequestManager.INSTANCE.createCall(request),
                new AppDownloadCallback(listener, savePath));
    }

    /**
     * Opens the installer for the APK at path.
     */
    public static void install(Context context, String path) {
        File file = new File(path);
        if (context == null || !file.exists()) {
            LogUtils2.logError(TAG, "nothing to install at " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android 7 a file:// uri may not leave the app, so the file goes through the
        // app's FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Creates the directory and its parents when missing.
     */
    public static void makeRootDirectory(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils2.logError(TAG, "cannot create " + dirPath);
        }
    }

    /**
     * True when a file exists at path.
     */
    public static boolean hasExist(String path) {
        return path != null && new File(path).isFile();
    }
}
