/*
 * Receives show and click callbacks for a native ad shown by the controller and only writes debug
 * log lines under the controller's tag, naming the ad by its title.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.util.LogUtils2;

//和穿山甲信息流交互回调
    class FeedAdInteractionListener implements TTNativeAd.AdInteractionListener {

        final StandardVideoController controller;

        FeedAdInteractionListener(StandardVideoController controller) {
            this.controller = controller;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            // Each callback checks the ad for null before reading its title, so a null ad produces
            // no log line.
            if (ad != null) {
                LogUtils2.logDebug(controller.TAG, "广告" + ad.getTitle() + "被点击");
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            if (ad != null) {
                LogUtils2.logDebug(controller.TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            if (ad != null) {
                LogUtils2.logDebug(controller.TAG, "广告" + ad.getTitle() + "展示");
            }
        }
    }
