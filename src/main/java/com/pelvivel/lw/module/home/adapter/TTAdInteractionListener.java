/*
 * Handles interaction events of one TTNativeAd feed item and reports them to NiuBuriedManager.
 * Plain clicks are only logged. Creative clicks and shows are tracked with a page number and item
 * position, the adapter's page id and label, a fixed slot id, the ad title and a network label. A
 * null ad makes every callback a no-op.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

class TTAdInteractionListener implements TTNativeAd.AdInteractionListener {

    final int position;
    final VideoRecyclerViewAdapter.AdViewHolder holder;
    final VideoRecyclerViewAdapter adapter;

    TTAdInteractionListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, int position,
                                   VideoRecyclerViewAdapter.AdViewHolder adViewHolder) {
        this.adapter = videoRecyclerViewAdapter;
        this.position = position;
        this.holder = adViewHolder;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" +
                    tTNativeAd.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" +
                    tTNativeAd.getTitle() + "被创意按钮被点击");
            // Clicks on the ad image and on other creative views are tracked separately
            if (view.findViewById(R.id.ad_img) != null) {
                // The page number is pageIndex plus (position + 1) / (page size + adsSize). With a
                // page size of 10, adsSize 2 and position 11, that adds 12 / 12 = 1. The position
                // is sent 1-based, and the button text picks h5 or apk.
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + ((position + 1)
                        / (APIConfig.HOME_DEFAULT_PAGE_SIZE + adapter.adsSize))) + "",
                        (position + 1) + "", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, "YOUR_TT_AD_SLOT_ID", tTNativeAd.getTitle(),
                        "穿山甲", this.holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk",
                        "ad_click_1", tTNativeAd.getDescription());
            } else {
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + ((position + 1)
                        / (APIConfig.HOME_DEFAULT_PAGE_SIZE + adapter.adsSize))) + "",
                        (position + 1) + "", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, "YOUR_TT_AD_SLOT_ID", tTNativeAd.getTitle(),
                        "穿山甲", this.holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk",
                        "ad_click_2", tTNativeAd.getDescription());
            }
        }
    }

    @Override
    public void onAdShow(TTNativeAd tTNativeAd) {
        if (tTNativeAd != null) {
            LogUtils2.logDebug(adapter.TAG, "广告" + tTNativeAd.getTitle() + "展示");
            // Shows use the same page formula but send the 0-based position. Position 11 is
            // therefore reported as item 11 here, but as item 12 when clicked.
            NiuBuriedManager.getInstance().trackAdDisplayEvent((adapter.pageIndex + ((position + 1)
                    / (APIConfig.HOME_DEFAULT_PAGE_SIZE + adapter.adsSize))) + "",
                    position + "", "homepage_" + adapter.mPage_id,
                    adapter.mLabel, "YOUR_TT_AD_SLOT_ID",
                    tTNativeAd.getTitle(), "穿山甲");
        }
    }
}
