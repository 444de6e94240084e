/*
 * Forwards the native ad SDK's click, creative-click and show callbacks for one ad in the
 * small-video list. All three log the ad title, and only a creative click also reports an
 * analytics event through NiuBuriedManager, tagged with this handler's list position and the
 * current recommend page.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

/**
 * 广告交互处理器
 */
class AdInteractionHandler implements TTNativeAd.AdInteractionListener {
    
    final SmallVideoActivity activity;
    final int position;
    
    AdInteractionHandler(SmallVideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(SmallVideoActivity.TAG, "广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(SmallVideoActivity.TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
            
            // The click type depends on what was tapped: if the clicked view contains the detail
            // thumbnail it is reported as ad_click_1, otherwise as ad_click_2.
            String adType = "ad_click_2";
            if (view.findViewById(R.id.small_video_details_thumb) != null) {
                adType = "ad_click_1";
            }
            
            // Page and position become strings by concatenation with an empty string, so page 3 is
            // sent as "3".
            NiuBuriedManager.getInstance().trackAdClickEvent(
                "" + SmallVideoManager.INSTANCE.getCurrentPage(),
                "" + position,
                "small_video_detail",
                "小视频详情",
                "YOUR_AD_SLOT_ID",
                ad.getTitle(),
                "穿山甲广告",
                "apk",
                adType,
                ad.getDescription()
            );
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(SmallVideoActivity.TAG, "广告" + ad.getTitle() + "展示");
        }
    }
}
