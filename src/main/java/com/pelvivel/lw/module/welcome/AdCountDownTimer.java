package com.pelvivel.lw.module.welcome;

import android.os.CountDownTimer;

/**
 * Countdown of the first provider's splash ad. It shows the remaining seconds on the skip button,
 * tracks the largest and smallest seen, and leaves the splash when it finishes.
 */
class AdCountDownTimer extends CountDownTimer {
    final WelcomeActivity activity;

    AdCountDownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int remain = (int) (millisUntilFinished / 1000);
        activity.skipAd.setText(remain + " 跳过");
        if (remain > activity.maxTime) {
            activity.maxTime = remain;
        }
        if (activity.minTime == 0 || remain < activity.minTime) {
            activity.minTime = remain;
        }
    }

    @Override
    public void onFinish() {
        activity.mCountDownTimer = null;
        // leave the splash
        activity.handler.sendEmptyMessage(WelcomeActivity.FINISH_ACTIVITY);
    }
}
