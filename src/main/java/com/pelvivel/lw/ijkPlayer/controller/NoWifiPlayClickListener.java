/*
 * Handles the tap that allows playback without Wi-Fi. It hides the status view, sets the static
 * mobile-network flag shared by all video views, saves the choice under "SWITCH_NO_WIFI", then
 * starts the player.
 */
package com.pelvivel.lw.ijkPlayer.controller;

import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.util.SharedPrefUtils;

class NoWifiPlayClickListener implements View.OnClickListener {
    final  BaseVideoController controller;
    NoWifiPlayClickListener(BaseVideoController baseVideoController) {
        controller = baseVideoController;
    }

    @Override
    public void onClick(View v) {
        controller.hideStatusView();
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        SharedPrefUtils.putValue(controller.getContext(), "SWITCH_NO_WIFI", true);
        controller.mMediaPlayer.start();
    }
}
