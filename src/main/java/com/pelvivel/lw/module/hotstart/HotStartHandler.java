/*
 * Turns HotStartActivity's message codes into calls on that activity, running on the looper of the
 * thread that created it. MSG_START_AD reads the stored settings, sets the duration and ad type,
 * and starts one of the two ad paths or falls back to the delayed skip. The failure codes lead to
 * loadAdFail or loadConfigFail, and MSG_SKIP leads to skipIndex. loadAdFail posts MSG_SKIP back
 * here, possibly delayed, so this handler also carries the timed exit.
 */
package com.pelvivel.lw.module.hotstart;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.CommonUtils;

/**
 * Dispatches HotStartActivity's what codes.
 */
class HotStartHandler extends Handler {
    final HotStartActivity activity;

    HotStartHandler(HotStartActivity activity) {
        // The no-argument Handler constructor binds to the current thread's Looper. Because the
        // activity builds this in a field initializer, that is the activity's thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // start loading the ad
            case HotStartActivity.MSG_START_AD:
                String hotStartAdId = (String) SharedPrefUtils.getValue("hot_start_ad_id", "815774679");
                String showAd = (String) SharedPrefUtils.getValue("llsp_hotstartpage_show", "false");
                String hotStartAdTime = (String) SharedPrefUtils.getValue("hot_start_ad_time", "3");
                // A non-numeric value such as "3s" leaves adDurationSeconds unchanged, at 0 on a
                // fresh activity.
                if (CommonUtils.isNumeric(hotStartAdTime)) {
                    activity.adDurationSeconds = Integer.parseInt(hotStartAdTime);
                }

                // Needs an exact "true"; any other value closes the page without an ad.
                if (!TextUtils.isEmpty(hotStartAdId) && showAd.equals("true")) {
                    activity.adCompanyType = (int) SharedPrefUtils.getValue("ad_company_type", 1);
                    // Any value other than 1 or 2 starts no request and posts no message.
                    if (activity.adCompanyType == 1) {
                        activity.getSplashAd(hotStartAdId);
                    } else if (activity.adCompanyType == 2) {
                        // Runtime permissions are checked only on API 23 and up; older versions
                        // fetch the SplashAD ad directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.checkAndRequestPermission();
                        } else {
                            LogUtils2.logDebug(activity.TAG, " fetchSplashAd---->1");
                            activity.fetchSplashAD(activity, activity.adContainer, activity.skipButton, "1109786911", activity, 0);
                        }
                    }
                } else {
                    // A disabled or missing hot-start id shows no ad.
                    activity.loadConfigFail(true);
                }
                break;
            // ad failed
            case HotStartActivity.MSG_AD_FAIL:
                activity.loadAdFail();
                break;
            // skip
            case HotStartActivity.MSG_SKIP:
                activity.skipIndex();
                break;
            // config failed
            case HotStartActivity.MSG_CONFIG_FAIL:
                activity.loadConfigFail(false);
                break;
            // config timed out
            case HotStartActivity.MSG_CONFIG_TIMEOUT:
                activity.loadConfigFail(true);
                break;
        }
    }
}
