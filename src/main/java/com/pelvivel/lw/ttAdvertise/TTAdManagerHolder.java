/*
 * Sets up two ad-related SDKs and hands out the ad loader. init(app) must run first. doInit starts
 * TTAdSdk once, with an app id read from SharedPrefUtils, and initGameSdk then configures
 * CmGameSdk with four ad slot ids read the same way. The static flag sInit gates get(), which
 * throws until doInit has run. getmTTAdNative builds its loader through get() once and caches it,
 * so it also fails before init.
 */
package com.pelvivel.lw.ttAdvertise;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.classify.CmGameAppInfo;
import com.cmcm.cmgame.CmGameSdk;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

public class TTAdManagerHolder {

    private static TTAdNative mTTAdNative;

    private static boolean sInit;

    private static TTAdConfig buildConfig(Context context) {
        // The cast throws ClassCastException if getValue returns anything other than a String.
        String appid = (String) SharedPrefUtils.getValue("llsp_csj_appid", "YOUR_CSJ_APP_ID");
        return new TTAdConfig.Builder()
                .appId(appid)
                .useTextureView(true) //默认使用TextureView播放视频
                .appName(context.getResources().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志和toast定位问题
                .directDownloadNetworkType(4, 3, 5, 1) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            // This is set only after TTAdSdk.init returns, so if init throws, a later call tries
            // again.
            sInit = true;
        }
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static TTAdNative getmTTAdNative(Context context) {
        // After the first call the cached loader is returned and the context argument is ignored.
        if (mTTAdNative != null) {
            return mTTAdNative;
        }
        initTTAdNative(context);
        return mTTAdNative;
    }

    public static void init(Application app) {
        doInit(app);
        // Runs on every init call, even when doInit skipped the ad SDK because sInit was already
        // true.
        initGameSdk(app);
    }

    private static void initGameSdk(Application app) {
        String adId1 = (String) SharedPrefUtils.getValue("llsp_baoqu_1_adid", "YOUR_AD_ID_1");
        String adId2 = (String) SharedPrefUtils.getValue("llsp_baoqu_2_adid", "YOUR_AD_ID_2");
        String adId3 = (String) SharedPrefUtils.getValue("llsp_baoqu_3_adid", "YOUR_AD_ID_3");
        String adId4 = (String) SharedPrefUtils.getValue("llsp_baoqu_4_adid", "YOUR_AD_ID_4");
        CmGameAppInfo config = new CmGameAppInfo();
        config.setAppId("YOUR_GAME_APP_ID");
        config.setAppHost("https://game-sdk.example");
        config.setQuitGameConfirmFlag(true);
        CmGameAppInfo.TTInfo adIds = new CmGameAppInfo.TTInfo();
        adIds.setRewardVideoId(adId1);
        adIds.setFullVideoId(adId2);
        adIds.setExpressBannerId(adId3);
        adIds.setExpressInteractionId(adId4);
        config.setTtInfo(adIds);

        // The CmGameImageLoader makes the game SDK load its images through Glide.
        CmGameSdk.initCmGameSdk(app, config, new CmGameImageLoader(), false);
    }

    public static void initTTAdNative(Context context) {
        // Uses the application context, so the cached loader is not tied to the caller's Activity.
        // Both calls go through get(), so they throw before init.
        mTTAdNative = get().createAdNative(context.getApplicationContext());
        get().requestPermissionIfNecessary(context);
    }
}
