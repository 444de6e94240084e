/*
 * Skip handler bound to one feed ad, matching AdSkipClickListener but passing its ad to clickTime:
 * it swaps back to the video content, reports the skip at the controller's position, clears the ad
 * and shows the complete container.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.util.LogUtils2;

//跳过视频广告
    class FeedAdSkipClickListener implements View.OnClickListener {
        final StandardVideoController controller;
        final TTFeedAd ad;
        FeedAdSkipClickListener(StandardVideoController controller, TTFeedAd ttFeedAd) {
            this.controller = controller;
            ad = ttFeedAd;
        }
        @Override
        public void onClick(View view) {
            // The swap needs both views; if either is null, the remaining steps still run.
            if (controller.mVideoContent != null && controller.mHolderAdContent != null) {
                controller.mVideoContent.setVisibility(View.VISIBLE);
                controller.mHolderAdContent.setVisibility(View.GONE);
            }
            if (controller.onAdAddTimerListener != null) {
                controller.onAdAddTimerListener.clickTime(controller.position,ad);
            }
            controller.clearAdContent();
            LogUtils2.logDebug(controller.TAG, "compelte--->2");
            controller.mCompleteContainer.setVisibility(View.VISIBLE);
        }
    }
