/*
 * Reports each show and click of the native ad under the playing video to the analytics manager.
 * Every event carries the play-video ad ID, the ad's title and source, and a fixed placement
 * label. VideoAdLoadListener creates one per loaded ad when it registers the ad's views, and hands
 * itself in as the stored loader.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.AppConstants;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class VideoAdInteractionListener implements TTNativeAd.AdInteractionListener {

    final VideoAdLoadListener loadListener;

    VideoAdInteractionListener(VideoAdLoadListener videoAdLoadListener) {
        loadListener = videoAdLoadListener;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        // Plain and creative clicks report the same event. A download ad is logged as "apk"
        // and every other type as "H5".
        if (ad != null) {
            NiuBuriedManager.getInstance().trackAdClickEvent(AppConstants.PLAY_VIDEO_AD_ID, ad.getTitle(),
                    ad.getSource(), ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "apk" : "H5", "视频下方出现的广告");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            NiuBuriedManager.getInstance().trackAdClickEvent(AppConstants.PLAY_VIDEO_AD_ID, ad.getTitle(),
                    ad.getSource(), ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "apk" : "H5", "视频下方出现的广告");
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        // Shows go through the impression call, which takes no interaction type, unlike the two
        // click events above.
        if (ad != null) {
            NiuBuriedManager.getInstance().trackAdEvent(AppConstants.PLAY_VIDEO_AD_ID, ad.getTitle(),
                    ad.getSource(), "视频下方出现的广告");
        }
    }
}
