/*
 * Runs a countdown for a VideoDirectionActivity, passing the remaining milliseconds to its
 * setDirectionCountDown on every tick and calling its onBackPressed when the time is up.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.os.CountDownTimer;

class DirectionCountDownTimer extends CountDownTimer {

    final VideoDirectionActivity videoDirectionActivity;

    DirectionCountDownTimer(VideoDirectionActivity videoDirectionActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videoDirectionActivity = videoDirectionActivity;
    }

    @Override
    public void onFinish() {
        videoDirectionActivity.onBackPressed();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        videoDirectionActivity.setDirectionCountDown(millisUntilFinished);
    }
}
