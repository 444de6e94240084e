/*
 * Skip handler for a video ad that carries no feed ad: it restores the video content over the ad
 * holder, reports the skip at the controller's position with a null ad, then clears the ad and
 * reveals the complete container.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.pelvivel.lw.util.LogUtils2;

//跳过视频广告
    class AdSkipClickListener implements View.OnClickListener {
        final StandardVideoController controller;

        AdSkipClickListener(StandardVideoController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View view) {
            // If either view is null, only this swap is skipped.
            if (controller.mVideoContent != null && controller.mHolderAdContent != null) {
                controller.mVideoContent.setVisibility(View.VISIBLE);
                controller.mHolderAdContent.setVisibility(View.GONE);
            }
            if (controller.onAdAddTimerListener != null) {
                controller.onAdAddTimerListener.clickTime(controller.position,null);
            }
            controller.clearAdContent();
            LogUtils2.logDebug(controller.TAG, "compelte--->2");
            controller.mCompleteContainer.setVisibility(View.VISIBLE);
        }
    }
