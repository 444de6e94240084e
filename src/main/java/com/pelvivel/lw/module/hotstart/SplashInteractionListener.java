/*
 * Receives interaction callbacks for one loaded TTSplashAd and reports clicks and shows through
 * NiuBuriedManager. They are tagged with the code id held by the owning SplashLoadListener. Skip
 * and time-over only log. Closing the page is left to SkipCountDownTimer and SkipClickListener,
 * because onSplashAdLoad calls setNotAllowSdkCountdown.
 */
package com.pelvivel.lw.module.hotstart;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener loadListener;
    /**
     * Kept so the interaction type can be read when a click arrives.
     */
    final TTSplashAd ad;

    SplashInteractionListener(SplashLoadListener loadListener, TTSplashAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtils2.logDebug(loadListener.activity.TAG, "onAdClicked");
        // A download interaction is reported as "apk" and every other type as "H5".
        NiuBuriedManager.getInstance().trackAdClickEvent(loadListener.codeId, "", "穿山甲", ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "apk" : "H5", "热启动开屏广告");
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtils2.logDebug(loadListener.activity.TAG, "onAdShow");
        NiuBuriedManager.getInstance().trackAdEvent(loadListener.codeId, "", "穿山甲", "热启动开屏广告");
    }

    @Override
    public void onAdSkip() {
        // Logs only; this does not close the page.
        LogUtils2.logDebug(loadListener.activity.TAG, "onAdSkip");
    }

    @Override
    public void onAdTimeOver() {
        LogUtils2.logDebug(loadListener.activity.TAG, "onAdTimeOver");
    }
}
