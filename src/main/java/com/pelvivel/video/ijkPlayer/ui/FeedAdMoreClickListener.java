/*
 * More-info click handler bound to one feed ad: it reports the controller's position and that ad
 * to the add-timer listener, then cancels the countdown so AdCountDownTimer.onFinish does not
 * clear the ad.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

//品牌说明
    class FeedAdMoreClickListener implements View.OnClickListener {

        final StandardVideoController controller;
        final TTFeedAd ad;
        FeedAdMoreClickListener(StandardVideoController controller, TTFeedAd ttFeedAd) {
            this.controller = controller;
            ad = ttFeedAd;
        }

        @Override
        public void onClick(View v) {
            if (null != controller.onAdAddTimerListener) {
                controller.onAdAddTimerListener.showAdMore(controller.position,ad,controller);
            }
            if (controller.countDownTimer != null) {
                controller.countDownTimer.cancel();
            }
        }
    }
