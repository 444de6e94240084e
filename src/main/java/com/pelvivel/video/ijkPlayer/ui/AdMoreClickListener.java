/*
 * Click handler for the ad's more-info control: it forwards the controller's position to its
 * add-timer listener with no feed ad, then cancels the running countdown so the timer no longer
 * ends the ad.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

//品牌说明
    class AdMoreClickListener implements View.OnClickListener {
        final StandardVideoController controller;

        AdMoreClickListener(StandardVideoController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            if (null != controller.onAdAddTimerListener) {
                controller.onAdAddTimerListener.showAdMore(controller.position,null,controller);
            }
            if (controller.countDownTimer != null) {
                controller.countDownTimer.cancel();
            }
        }
    }
