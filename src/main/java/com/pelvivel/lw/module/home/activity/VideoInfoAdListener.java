/*
 * Handles the result of a Bytedance native ad request for VideoInfoActivity, writing into that
 * activity's ad, data list, adapter and handler. A non-null mediaData marks the first load: the
 * first ad is stored and getVideoRecommendAd(false) runs whether or not the load succeeded. A null
 * mediaData marks a refresh that swaps the ad at index 1 of the list. When rotation is switched
 * on, a message with what 101 is sent to the activity's handler after listAdTime seconds.
 */
package com.pelvivel.lw.module.home.activity;

import android.os.Message;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class VideoInfoAdListener implements TTAdNative.NativeAdListener {
    final VideoInfoActivity activity;
    final MediaDetailData mediaData;

    VideoInfoAdListener(VideoInfoActivity activity, MediaDetailData mediaData) {
        this.activity = activity;
        this.mediaData = mediaData;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logDebug(activity.TAG, "code--->" + code + "message--->" + message);
        if (mediaData != null) {
            activity.getVideoRecommendAd(false);
        }

    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        // Built up front, but it is sent only when rotation is on.
        Message message = new Message();
        message.what = 101;
        if (mediaData != null) {
            if (ads != null && !ads.isEmpty()) {
                // Only the first returned ad is used.
                activity.ad = ads.get(0);
                NiuBuriedManager.getInstance().trackAdDisplayEvent("", "", "short_video_detail", "短视频详情", "YOUR_AD_SLOT_ID", activity.ad.getTitle(), "穿山甲");
                activity.getVideoRecommendAd(false);
                //广告轮播
                if ("true".equals(activity.listAdIsLoop)) {
                    // listAdTime is in seconds; for example, 5 gives a delay of 5000 ms.
                    activity.handler.sendMessageDelayed(message, activity.listAdTime * 1000);
                }
            } else {
                activity.getVideoRecommendAd(false);
                // An empty first load moves on without scheduling rotation; an empty refresh still
                // schedules it further down.
                return;
            }
        } else {
            if (ads != null && !ads.isEmpty()) {
                // The ad is replaced only when index 1 already holds a Bytedance ad, so the slot
                // keeps its position in the list.
                if (activity.data.get(1) instanceof TTNativeAd) {
                    activity.data.remove(1);
                    activity.ad = ads.get(0);
                    activity.data.add(1, activity.ad);
                    NiuBuriedManager.getInstance().trackAdDisplayEvent("", "", "short_video_detail", "短视频详情", "YOUR_AD_SLOT_ID", activity.ad.getTitle(), "穿山甲");
                    activity.videoInfoAdapter.notifyDataSetChanged();
                }
            }

                //广告轮播
                if ("true".equals(activity.listAdIsLoop)) {
                    activity.handler.sendMessageDelayed(message, activity.listAdTime * 1000);
                }
        }
        LogUtils2.logDebug(activity.TAG, "ads---->" + (ads == null ? 0 : ads.size()));
    }
}
