/*
 * Receives click and show callbacks for one TTNativeAd shown at a fixed list position. Each
 * callback logs under the adapter's tag, and a tap on the creative button also sends a tracking
 * event chosen by that position.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

class AppDownloadListener implements TTNativeAd.AdInteractionListener {
    final AppDownloadAdapter adapter;
    /**
     * Zero-based list index this listener was created for; it chooses the tracking event id.
     */
    final int position;

    AppDownloadListener(AppDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被创意按钮被点击");
            // Positions 0 to 2 get their own event ids. Every later position shares
            // click_app_recommend_n and carries its number in the label, so position 5 sends
            // "个人中心-应用5".
            if (position < 3) {
                if (position == 0) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_app_recommend_01", "个人中心-应用01");
                } else if (position == 1) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_app_recommend_02", "个人中心-应用02");

                } else if (position == 2) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_app_recommend_03", "个人中心-应用03");

                }
            } else {
                NiuBuriedManager.getInstance().trackClickEvent("click_app_recommend_n", "个人中心-应用" + position);

            }

        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "展示");
        }
    }
}
