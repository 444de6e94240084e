/*
 * Turns the welcome message codes into actions on the looper it was given, the main one in
 * WelcomeActivity. An ad failure goes to loadAdFail, finishing to skipIndex, a failed config to
 * loadConfigFail(false), which may retry with a stored id, and an empty config to
 * loadConfigFail(true). Success reads the stored "appstart_id" keys and starts provider 1 or 2.
 */
package com.pelvivel.lw.module.welcome;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;

class WelcomeHandler extends Handler {
final WelcomeActivity activity;
WelcomeHandler(WelcomeActivity activity, Looper looper) {
    super(looper);
    this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
        // 广告加载失败
        case WelcomeActivity.GET_AD_FAIL_WHAT:
            activity.loadAdFail();
            break;
        // 结束欢迎页
        case WelcomeActivity.FINISH_ACTIVITY:
            activity.skipIndex();
            break;
        // 配置获取失败
        case WelcomeActivity.GET_CONFIG_INIT_FAIL_WHAT:
            activity.loadConfigFail(false);
            break;
        // 配置为空
        case WelcomeActivity.GET_CONFIG_INIT_NULL_WHAT:
            activity.loadConfigFail(true);
            break;
        // 配置获取成功
        case WelcomeActivity.GET_CONFIG_INIT_SUCESS_WHAT:
            // The defaults apply when no config has stored these keys.
            String startAdId = (String) SharedPrefUtils.getValue("appstart_id", "TT_SPLASH_CODE_ID_PLACEHOLDER");
            String isShow = (String) SharedPrefUtils.getValue("appstart_id_show", "false");
            String adTime = (String) SharedPrefUtils.getValue("appstart_id_time", "4");
            // A non-numeric value leaves activity.adTime as it was.
            if (CommonUtils.isNumeric(adTime)) {
                activity.adTime = Integer.parseInt(adTime);
            }
            // The show flag must be exactly the string "true".
            if (!TextUtils.isEmpty(startAdId) && isShow.equals("true")) {
                // Stored on the activity so a later loadConfigFail reuses the same provider.
                activity.adType = (int) SharedPrefUtils.getValue("ad_company_type", 1);
                if (activity.adType == 1) {
                    activity.getSplashAd(startAdId);
                    activity.skipAd.setVisibility(View.VISIBLE);
                } else if (activity.adType == 2) {
                    // From Android M the provider-2 path first checks runtime permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.checkAndRequestPermission();
                    } else {
                        activity.fetchSplashAD(activity, activity.adContainer, activity.skipAd, "GDT_APP_ID_PLACEHOLDER", activity, 0);
                    }
                }
            } else {
                // With ads turned off or no id, the splash leaves without an ad.
                activity.loadConfigFail(true);
            }
            break;
    }
}

}
