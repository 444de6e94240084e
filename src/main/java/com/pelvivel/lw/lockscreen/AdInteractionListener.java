/*
 * Receives click and show callbacks from a native ad bound at one adapter position. A
 * creative-button click becomes a tracking event, while plain clicks and shows are only logged.
 * The page, position, label and button text come from the adapter and view holder given at
 * construction.
 */
package com.pelvivel.lw.lockscreen;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

class AdInteractionListener implements TTNativeAd.AdInteractionListener {
    final VideoFlowAdapter adapter;
    final int position;
    final VideoFlowAdapter.AdViewHolder holder;

    AdInteractionListener(VideoFlowAdapter adapter, int position, VideoFlowAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.TAG,"广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.TAG,"广告" + ad.getTitle() + "被创意按钮被点击");
            // The event name separates clicks whose view holds the ad image (ad_click_1) from all
            // other clicks (ad_click_2), and every other argument is the same in both branches.
            if (view.findViewById(R.id.ad_img) != null) {
                // The page is pageIndex plus (position + 1) divided, as integers, by the page size
                // plus 2; with a page size of 10, position 23 adds 24 / 12 = 2. Button text
                // containing the details label reports h5, and any other text reports apk.
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + (position + 1) / (APIConfig.HOME_DEFAULT_PAGE_SIZE + 2)) + "",
                        (position + 1) + "", "lockpage", adapter.mLabel, "YOUR_AD_CODE_ID",
                        ad.getTitle(), "穿山甲", holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_1",
                        ad.getDescription());
            } else {
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + (position + 1) / (APIConfig.HOME_DEFAULT_PAGE_SIZE + 2)) + "",
                        (position + 1) + "", "lockpage", adapter.mLabel, "YOUR_AD_CODE_ID",
                        ad.getTitle(), "穿山甲", holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_2",
                        ad.getDescription());
            }
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.TAG,"广告" + ad.getTitle() + "展示");
        }
    }
}
