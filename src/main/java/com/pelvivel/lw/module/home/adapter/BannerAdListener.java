/*
 * Reports one native banner ad's clicks and impressions to NiuBuriedManager and to the debug log
 * under the adapter's tag. Every callback does nothing when the ad passed in is null. Both click
 * callbacks send the same click event, whose link kind comes from the ad's interaction type. The
 * show callback sends a show event with a different page id and takes its title from the held
 * MediaBean, not from the ad passed in.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Logs and tracks clicks and impressions of one native banner ad on the video detail page, tagged
 * with adId.
 */
class BannerAdListener implements TTNativeAd.AdInteractionListener {
    private final VideoInfoAdapter adapter;
    private final String adId;
    private final MediaBean mediaBean;

    BannerAdListener(VideoInfoAdapter adapter, String adId, MediaBean mediaBean) {
        this.adapter = adapter;
        this.adId = adId;
        this.mediaBean = mediaBean;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被点击" + adId);
            // The eighth argument is "apk" only for TTAdConstant.INTERACTION_TYPE_DOWNLOAD; every
            // other interaction type is sent as "h5". The ad title fills both the sixth and the
            // last slot.
            NiuBuriedManager.getInstance().trackBannerAdClickEvent("1", "1",
                    "short_video_detail", "短视频详情",
                    adId,
                    ad.getTitle(), "穿山甲",
                    ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "h5" : "apk",
                    "click_banner", ad.getTitle());
            LogUtils2.logDebug(adapter.tag, "广告2" + ad.getTitle() + "被点击");
        }

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被创意按钮被点击");
            // These are the same arguments as onAdClicked, so a creative-button click is counted
            // as an ordinary banner click with the same "click_banner" code.
            NiuBuriedManager.getInstance().trackBannerAdClickEvent("1", "1",
                    "short_video_detail", "短视频详情",
                    adId,
                    ad.getTitle(), "穿山甲",
                    ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "h5" : "apk",
                    "click_banner", ad.getTitle());
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "展示");
            // The page id here is "video_detail_page_view_page", not the clicks'
            // "short_video_detail". The title comes from mediaBean.getTtFeedAd(), so this call
            // needs that feed ad to be non-null when an impression fires.
            NiuBuriedManager.getInstance().trackBannerAdShowEvent("1", "1", "video_detail_page_view_page", "短视频详情",
                    adId,
                    mediaBean.getTtFeedAd().getTitle(), "穿山甲");
        }
    }
}
