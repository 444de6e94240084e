package com.pelvivel.lw.module.mine.activity;

import android.os.Build;
import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.versionupdate.AppVersion;
import com.pelvivel.lw.module.versionupdate.VersionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

/**
 * The check the user starts from About us: a newer version of this app (appType 3) opens the update
 * dialog in its "from mine" form; otherwise the row reads "已经是最新版本".
 */
class AppVersionCheckCallback extends LwMainCallback<AppVersion> {
    final AboutUsActivity activity;

    AppVersionCheckCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug("AboutUsActivity", "checkAppVersion:" + GsonUtils.toJson(result));
        // No dialog on a finishing or destroyed Activity.
        if (activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        AppVersion version = null;
        if (result != null && TextUtils.equals(result.getCode(), "0000") && result.getData() != null && !result.getData().isJsonNull()) {
            version = GsonUtils.fromJson(result.getData().toString(), AppVersion.class);
        }
        boolean hasNewVersion = version != null && version.getAppType() == 3
                && version.getVersionCode() > VersionUtils.getVersionCode(activity);
        activity.updateVersionTxt(hasNewVersion, false);
        if (hasNewVersion && !activity.checkVersionDialog.isShowing()) {
            activity.checkVersionDialog.show();
            activity.checkVersionDialog.updateVersionInfo(version, true);
        }
    }
}
