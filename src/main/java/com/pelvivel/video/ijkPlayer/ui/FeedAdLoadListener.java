/*
 * Handles the result of a feed ad request for the controller: a failure shows the complete
 * container, while a successful load takes the first ad's first image and hands its URL and the ad
 * to showAdContent.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

//信息流广告
    class FeedAdLoadListener implements TTAdNative.FeedAdListener {

        final StandardVideoController controller;

        FeedAdLoadListener(StandardVideoController controller) {
            this.controller = controller;
        }

        @Override
        public void onError(int code, String message) {
            LogUtils2.logDebug(controller.TAG, "compelte--->1");
            controller.mCompleteContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            // Only the first ad and its first image are used; a null or empty list, an ad without
            // images, or an invalid image leaves the current ad views untouched.
            if (list != null && !list.isEmpty()) {
                TTFeedAd ttFeedAd = list.get(0);
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        controller.mAdContent.removeAllViews();
                        controller.showAdContent(image.getImageUrl(), ttFeedAd);
                    }
                }
            }
        }
    }
