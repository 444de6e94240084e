/*
 * Receives the TTAdNative splash load result for one code id. On success it places the SDK's view
 * in the container, shows the skip button and starts the local SkipCountDownTimer. On error,
 * timeout or a null ad it posts MSG_AD_FAIL, which runs loadAdFail.
 */
package com.pelvivel.lw.module.hotstart;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Errors and timeouts both post MSG_AD_FAIL, so they share the loadAdFail path.
 */
class SplashLoadListener implements TTAdNative.SplashAdListener {
    final HotStartActivity activity;
    /**
     * Passed on to SplashInteractionListener for click and show tracking.
     */
    final String codeId;

    SplashLoadListener(HotStartActivity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logError(activity.TAG, "get splash ad error，" + " code:" + code + ",  msg:" + message);
        // ad failed
        activity.handler.sendEmptyMessage(HotStartActivity.MSG_AD_FAIL);
    }

    @Override
    public void onTimeout() {
        LogUtils2.logError(activity.TAG, "get splash ad time out");
        activity.handler.sendEmptyMessage(HotStartActivity.MSG_AD_FAIL);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // Clears every pending message, including a delayed skip, before the ad is shown. A null
        // ad then posts MSG_AD_FAIL again.
        activity.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
            LogUtils2.logError(activity.TAG, "ttSplashAd is null.");
            activity.handler.sendEmptyMessage(HotStartActivity.MSG_AD_FAIL);
            return;
        }
        activity.skipButton.setVisibility(View.VISIBLE);
        View view = ad.getSplashView();
        // Clearing first leaves this splash view as the container's only child.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(view);
        // The SDK countdown is turned off, so the countdown started by beginCountDownTime below,
        // lasting adDurationSeconds, is the only one that ends the page.
        ad.setNotAllowSdkCountdown();
        ad.setSplashInteractionListener(new SplashInteractionListener(this, ad));
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.adContentView.setVisibility(View.VISIBLE);
        // Started last, after the view and containers are visible.
        activity.beginCountDownTime();
    }
}
