/*
 * Shows download progress for a new APK and starts that download as soon as it receives the
 * version. onCreate sizes the window the same way CheckVersionDialog does and binds the progress
 * bar and percent text. setAppVersion then makes the dialog non-cancelable and calls
 * startDownLoad. startDownLoad passes a handler bound to this dialog, the URL and the save path to
 * DownloadUtils.downloadApp.
 */
package com.pelvivel.lw.module.versionupdate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivel.qukan.video.R;

import java.io.File;

public class UpgradingDialog extends AlertDialog {
    final String TAG = UpgradingDialog.class.getSimpleName();
    ProgressBar mProgressBar;
    TextView mUpdatePercent;

    private AppVersion appVersion;
    long startTime;
    @SuppressLint("HandlerLeak")
    private Handler handler = new UpdateHandler(this);

    public UpgradingDialog(Context context) {
        super(context, R.style.UpgradeDialog);
    }

    private void initView() {
        mProgressBar = findViewById(R.id.update_progress);
        mUpdatePercent = findViewById(com.pelvivel.webpage.R.id.percent);
    }

    private void startDownLoad() {
        // Nothing starts when the version is null or its URL is empty or lacks "http".
        if (appVersion != null && !TextUtils.isEmpty(appVersion.getDownloadUrl())
                && appVersion.getDownloadUrl().contains("http")) {
            String fileName = "ll_" + appVersion.getVersionNumber() + ".apk";
            // Names that carry a directory part are rejected, so the file is saved under
            // DOWNLOAD_PATH by name alone.
            if (!isPlainFileName(fileName)) {
                return;
            }
            startTime = System.currentTimeMillis();
            String savePath = DownloadUtils.DOWNLOAD_PATH + fileName;
            DownloadUtils.downloadApp(handler, appVersion.getDownloadUrl(), savePath);
        }
    }

    /**
     * True only when the name has no directory part: "ll_1.0.apk" passes, while "ll_a/b.apk"
     * yields "b.apk" and fails.
     */
    private static boolean isPlainFileName(String name) {
        return name.equals(new File(name).getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = w;
        layoutParams.height = h;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_version_downloading);
        initView();
    }


    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
        setCancelable(false);
        startDownLoad();
    }
}
