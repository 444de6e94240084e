/*
 * Drives the ad countdown for a StandardVideoController: each tick stores the remaining whole
 * seconds in its time field and label, and finishing clears the ad, shows the complete container
 * and swaps the ad holder back to the video.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.os.CountDownTimer;
import android.view.View;

//倒定时
    class AdCountDownTimer extends CountDownTimer {

        final StandardVideoController controller;

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        AdCountDownTimer(StandardVideoController controller, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.controller = controller;
        }

        @Override
        public void onTick(long l) {
            // Truncates to whole seconds: 4999 ms gives 4, which is stored as time 4 while the
            // label reads "3s"; at 0 the label is left unchanged.
            l = l / 1000;
            controller.time = (int) l;
            if (null != controller.timeTextView && l >= 1) {
                controller.timeTextView.setText(l - 1 + "s | 关闭广告");
            }
        }

        @Override
        public void onFinish() {
            controller.clearAdContent();
            controller.mCompleteContainer.setVisibility(View.VISIBLE);
            if (controller.mVideoContent != null && controller.mHolderAdContent != null) {
                controller.mVideoContent.setVisibility(View.VISIBLE);
                controller.mHolderAdContent.setVisibility(View.GONE);
            }
        }
    }
