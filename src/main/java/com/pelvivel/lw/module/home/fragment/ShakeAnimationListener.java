/*
 * Each time the shake animation ends, schedules a PacketIconShakeRunnable on the home fragment's
 * handler, keeping a 2000 ms gap between the end of one shake and the next scheduled step.
 */
package com.pelvivel.lw.module.home.fragment;

import android.view.animation.Animation;

import com.pelvivel.lw.util.LogUtils2;

class ShakeAnimationListener implements Animation.AnimationListener {
    final HomeFragment homeFragment;

    ShakeAnimationListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtils2.logDebug(this.homeFragment.TAG, "shakeAnimation--->end");
        this.homeFragment.handler.postDelayed(new PacketIconShakeRunnable(this), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
