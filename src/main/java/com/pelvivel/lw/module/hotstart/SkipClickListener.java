/*
 * Handles a tap on the skip button. It stops the local countdown if one is running, then posts
 * MSG_SKIP so the handler calls skipIndex.
 */
package com.pelvivel.lw.module.hotstart;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final HotStartActivity activity;

    SkipClickListener(HotStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first keeps the timer's onFinish from calling skipIndex again after this
        // skip.
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer = null;
        }
        // skip the splash page
        this.activity.handler.sendEmptyMessage(HotStartActivity.MSG_SKIP);
    }
}
