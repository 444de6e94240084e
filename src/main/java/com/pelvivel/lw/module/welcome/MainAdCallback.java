/*
 * Ad callback for the main activity: the close events do nothing and the show events only call the
 * DefaultAdCallBack behaviour.
 */
package com.pelvivel.lw.module.welcome;

import com.pririlor.ad.DefaultAdCallBack;

class MainAdCallback extends DefaultAdCallBack {
    final MainActivity activity;

    MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityClose() {
    }

    @Override
    public void onActivityShow() {
        super.onActivityShow();
    }

    @Override
    public void onRewardClose() {
    }

    @Override
    public void onRewardShow() {
        super.onRewardShow();
    }
}
