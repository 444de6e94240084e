package com.pelvivel.lw.module.welcome;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Load result of the first provider's cold-start splash. Errors and timeouts post GET_AD_FAIL_WHAT;
 * a loaded ad is shown in the ad container and AdCountDownTimer closes the splash. Shows and clicks
 * are tracked.
 */
class SplashAdLoadListener implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    final WelcomeActivity activity;
    final String codeId;
    TTSplashAd ad;

    SplashAdLoadListener(WelcomeActivity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logError(activity.TAG, "get splash ad error，" + " code:" + code + ",  msg:" + message);
        // ad failed
        activity.handler.sendEmptyMessage(WelcomeActivity.GET_AD_FAIL_WHAT);
    }

    @Override
    public void onTimeout() {
        LogUtils2.logError(activity.TAG, "get splash ad time out");
        activity.handler.sendEmptyMessage(WelcomeActivity.GET_AD_FAIL_WHAT);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            LogUtils2.logError(activity.TAG, "ttSplashAd is null.");
            activity.handler.sendEmptyMessage(WelcomeActivity.GET_AD_FAIL_WHAT);
            return;
        }
        this.ad = ad;
        activity.skipAd.setVisibility(View.VISIBLE);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(ad.getSplashView());
        // The SDK countdown is off: AdCountDownTimer updates the skip button and closes the page.
        ad.setNotAllowSdkCountdown();
        ad.setSplashInteractionListener(this);
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.startAdContent.setVisibility(View.VISIBLE);
        activity.beginCountDownTime();
    }

    @Override
    public void onAdClicked(View view, int type) {
        // A download interaction is reported as "apk" and every other type as "H5".
        NiuBuriedManager.getInstance().trackAdClickEvent(codeId, "", "穿山甲", ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "apk" : "H5", "冷启动开屏广告");
    }

    @Override
    public void onAdShow(View view, int type) {
        NiuBuriedManager.getInstance().trackAdEvent(codeId, "", "穿山甲", "冷启动开屏广告");
    }

    @Override
    public void onAdSkip() {
        LogUtils2.logDebug(activity.TAG, "onAdSkip");
    }

    @Override
    public void onAdTimeOver() {
        LogUtils2.logDebug(activity.TAG, "onAdTimeOver");
    }
}
