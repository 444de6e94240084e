/*
 * Receives a native ad's interactions in the short-video detail list. Each callback with a
 * non-null ad writes a debug log, and creative-button clicks also send an ad click tracking event
 * built from the holder's button text.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

/**
 * 广告创意点击打点
 */
class TtAdTrackingListener implements TTNativeAd.AdInteractionListener {
    final VideoInfoAdapter2 adapter;
    final VideoInfoAdapter2.AdHolder holder;

    TtAdTrackingListener(VideoInfoAdapter2 adapter, VideoInfoAdapter2.AdHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "被创意按钮被点击");
        }

        // Returns early for a null ad, because the tracking call reads its title and description.
        if (tTNativeAd == null) {
            return;
        }

        // The clicked view decides the event id: if it contains a media_pic view, the click counts
        // as ad_click_1, otherwise as ad_click_2. findViewById also matches the view itself. Both
        // branches label the target h5 when the button text contains 详情, and apk otherwise.
        if (view.findViewById(R.id.media_pic) != null) {
            //  照片
            //  打点
            NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", "YOUR_AD_SLOT_ID", tTNativeAd.getTitle(), "穿山甲",
                    (holder.lookInfo.getText().toString().contains("详情") ? "h5" : "apk"), "ad_click_1", tTNativeAd.getDescription());

        } else {
            //  非照片
            //  打点
            NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", "YOUR_AD_SLOT_ID", tTNativeAd.getTitle(), "穿山甲",
                    (holder.lookInfo.getText().toString().contains("详情") ? "h5" : "apk"), "ad_click_2", tTNativeAd.getDescription());

        }
    }

    @Override
    public void onAdShow(TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "展示");
        }
    }
}
