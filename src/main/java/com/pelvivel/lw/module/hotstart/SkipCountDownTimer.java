/*
 * Runs the skip-button countdown for the TTAdNative path. Each tick writes the whole seconds left
 * into the button and updates the activity's max and min remaining seconds, which skipIndex
 * reports. The end calls skipIndex directly rather than through the handler.
 */
package com.pelvivel.lw.module.hotstart;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer {
    final HotStartActivity activity;

    SkipCountDownTimer(HotStartActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division: 2400 ms left shows "2跳过", with no space, unlike the SplashAD tick
        // text.
        activity.skipButton.setText(String.valueOf(millisUntilFinished / 1000) + "跳过");
        int remain = (int) (millisUntilFinished / 1000);
        if (remain > activity.maxRemainSeconds) {
            activity.maxRemainSeconds = remain;
        }
        if (activity.minRemainSeconds == 0 || remain < activity.minRemainSeconds) {
            activity.minRemainSeconds = remain;
        }
    }

    @Override
    public void onFinish() {
        // Finishes the page without a tap; SkipClickListener cancels the timer so this does not
        // run after a skip.
        activity.skipIndex();
    }
}
