/*
 * Decides whether SettingActivity shows its new-version remark after an app-version check. The
 * reply is ignored once the activity is finishing or destroyed. Otherwise the remark is shown only
 * when code "0000" carries data that parses to app type 3 with a version code above the installed
 * one. It is hidden in every other case except a null response, which leaves the remark as it was.
 */
package com.pelvivel.lw.module.mine.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.versionupdate.AppVersion;
import com.pelvivel.lw.module.versionupdate.VersionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class VersionCheckCallback extends LwMainCallback {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(SettingActivity.TAG, "checkAppVersion:" + GsonUtils.toJson(baseResponse));
        if (activity.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (baseResponse != null) {
            if (TextUtils.equals(baseResponse.getCode(), "0000") && baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
                AppVersion appVersion = GsonUtils.fromJson(baseResponse.getData().toString(), AppVersion.class);
                // For example, with an installed version code of 120, a reply of 121 shows the
                // remark, while 120 or lower hides it.
                if (appVersion != null && appVersion.getAppType() == 3
                        && appVersion.getVersionCode() > VersionUtils.getVersionCode(activity)) {
                    LogUtils2.logDebug(SettingActivity.TAG, "current:" + VersionUtils.getVersionCode(activity) + " new:" + appVersion.getVersionCode());
                    activity.versionRemarkTxt.setVisibility(View.VISIBLE);
                } else {
                    activity.versionRemarkTxt.setVisibility(View.GONE);
                }
            } else {
                activity.versionRemarkTxt.setVisibility(View.GONE);
            }
        }
    }
}
