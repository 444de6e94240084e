/*
 * Checks the latest server version for the main screen. Only a "0000" response whose data parses
 * as app type 3 with a version code above the installed one counts as new: the update dialog may
 * then show and FoundNewVersionEvent(true, false) is posted. Every other parsed outcome posts
 * (false, false), while a finishing or destroyed activity or a null result returns with no event.
 */
package com.pelvivel.lw.module.welcome;

import android.os.Build;
import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.FoundNewVersionEvent;
import com.pelvivel.lw.module.versionupdate.AppVersion;
import com.pelvivel.lw.module.versionupdate.VersionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

class AppVersionCallback extends LwMainCallback<AppVersion> {
    final MainActivity activity;

    AppVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug(activity.TAG, "app version result:" + GsonUtils.toJson(result));
        // Stops before any dialog work once the activity is going away.
        if (activity.isFinishing()) {
            return;
        }
        //Activity已销毁时不显示dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from API 17, hence the version guard.
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (result == null) {
            return;
        }
        if (!TextUtils.equals(result.getCode(), "0000") || result.getData() == null || result.getData().isJsonNull()) {
            EventBus.getDefault().post(new FoundNewVersionEvent(false, false));
            return;
        }
        AppVersion version = GsonUtils.fromJson(result.getData().toString(), AppVersion.class);
        if (version != null && version.getAppType() == 3) {
            if (version.getVersionCode() > VersionUtils.getVersionCode(activity)) {
                // notRemarkVersion holds a version code the user declined and notRemarkDay a day
                // of the year, so only the day number is compared: stored 45 and today 45 suppress
                // the dialog.
                int notRemark = (int) SharedPrefUtils.getValue("notRemarkVersion", 0);
                boolean isToday = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == (int) SharedPrefUtils.getValue("notRemarkDay", 0);
                LogUtils2.logDebug(activity.TAG, "getVersionInfo:" + VersionUtils.getVersionCode(activity) + " appVersionType:"+version.getAppType() + " version:" + version.getVersionCode() + " notRemarkVersion:" + notRemark+" isTodayNotRemark:"+isToday);
                LogUtils2.logDebug(activity.TAG,"today:"+Calendar.getInstance().get(Calendar.DAY_OF_YEAR)+" notRemarkDay:"+SharedPrefUtils.getValue("notRemarkDay",0));
                if (notRemark == version.getVersionCode() || isToday) {//用户选择了不在提醒
                    LogUtils2.logDebug(activity.TAG, "found new version not remark");
                } else {
                    // Shows only an existing dialog that is not already on screen, then fills it
                    // with this version.
                    if (activity.checkVersionDialog != null && !activity.checkVersionDialog.isShowing()) {
                        activity.checkVersionDialog.show();
                        activity.checkVersionDialog.updateVersionInfo(version, false);
                    }
                }
                // Posted with true even when the dialog was suppressed above.
                EventBus.getDefault().post(new FoundNewVersionEvent(true, false));
            } else {
                EventBus.getDefault().post(new FoundNewVersionEvent(false, false));
            }
        } else {
            EventBus.getDefault().post(new FoundNewVersionEvent(false, false));
        }
    }
}
