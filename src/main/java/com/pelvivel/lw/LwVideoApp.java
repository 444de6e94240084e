package com.pelvivel.lw;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalrerio.locker.service.LockerService;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.geekPush.PushNotificationManager;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.hotstart.HotStartActivity;
import com.pelvivel.lw.module.welcome.WelcomeActivity;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.push.GeekPush;
import com.selbevik.hmsdk.HMSDK;
import com.xiaoniu.statistic.NiuDataAPI;

/**
 * The application, used as the global context. On start it opens the database (a push may open
 * MainActivity without the splash), sets up the ad, push and statistics SDKs, and watches the
 * started activities so that coming back from the background shows the hot-start splash when
 * the config has it on. The lock screen service starts with the app while its switch is on.
 */
public class LwVideoApp extends Application {
    private static final String HM_APP_ID = "YOUR_HMSDK_APPID";

    private static LwVideoApp instance;

    /**
     * Activities between onStart and onStop; 0 means the app is in the background.
     */
    private int startedActivities;
    private boolean wentToBackground;

    public static LwVideoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() is non-null for anything the following inits call.
        instance = this;
        DataBaseManager.INSTANCE.init(this);
        SmallVideoManager.INSTANCE.setAppContext(this);
        TTAdManagerHolder.init(this);
        HMSDK.init(this, HM_APP_ID);
        initPush();
        if (UserSession.isLoggedIn()) {
            NiuDataAPI.setUserId(String.valueOf(UserSession.getUserId()));
        }
        // Registered before any activity starts, so startedActivities begins at 0 and matches the
        // real count.
        registerActivityLifecycleCallbacks(new HotStartCallbacks());
        // Counts as on when unset, so the lock service starts on a fresh install until the switch
        // is turned off.
        if ((boolean) SharedPrefUtils.getGlobalValue("showLock", true)) {
            LockerService.startLocker(this);
        }
    }

    private void initPush() {
        GeekPush.init(this);
        PushNotificationManager.setStyleBasic(this);
        PushNotificationManager.setStyleCustom(this);
        GeekPush.register();
    }

    /**
     * The hot-start splash is on when llsp_hotstartpage_show is "true". Each show is stored in
     * hot_start_ad_show_time, which the cold start first sets.
     */
    private void onBackToForeground(Activity activity) {
        // The splash and hot-start screens themselves never trigger another hot start.
        if (activity instanceof WelcomeActivity || activity instanceof HotStartActivity) {
            return;
        }
        String showAd = (String) SharedPrefUtils.getValue("llsp_hotstartpage_show", "false");
        if ("true".equals(showAd)) {
            // Stored as epoch milliseconds in a decimal string.
            SharedPrefUtils.putValue("hot_start_ad_show_time", System.currentTimeMillis() + "");
            HotStartActivity.launch(activity);
        }
    }

    private class HotStartCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            // Checked before the increment, so only the first activity started after a real trip
            // to the background triggers it; at cold start wentToBackground is false and nothing
            // shows.
            if (startedActivities == 0 && wentToBackground) {
                wentToBackground = false;
                onBackToForeground(activity);
            }
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            // A rotation stops and restarts the activity without leaving the app.
            if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                wentToBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
