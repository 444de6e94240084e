/*
 * Receives interaction callbacks from a native ad and writes debug log lines under the adapter's
 * tag for clicks, creative-button clicks and impressions. It sends no tracking events.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.util.LogUtils2;

class TtAdLogListener implements TTNativeAd.AdInteractionListener {
    final VideoInfoAdapter2 adapter;

    TtAdLogListener(VideoInfoAdapter2 adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd tTNativeAd) {
        // A null ad skips logging, because the log message reads the ad's title.
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "被创意按钮被点击");
        }
    }

    @Override
    public void onAdShow(TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "展示");
        }
    }
}
