/*
 * Hides the reward icon and its circular progress bar, then swaps the reward container's
 * background for a frame animation and starts it.
 */
package com.pelvivel.lw.module.home.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.pelvivel.qukan.video.R;

class RewardAnimationRunnable implements Runnable {

    final HomeFragment homeFragment;
    RewardAnimationRunnable(HomeFragment fragment){
        this.homeFragment = fragment;
    }
    @Override
    public void run() {
        this.homeFragment.rewardImg.setVisibility(View.GONE);
        this.homeFragment.rewardCircleProgressbar.setVisibility(View.GONE);

        this.homeFragment.rewardContent.setBackgroundResource(R.drawable.anim_home_reward);
        // The cast holds only while anim_home_reward is an animation-list drawable; the isRunning
        // check keeps a running animation from being restarted.
        AnimationDrawable drawable = (AnimationDrawable) this.homeFragment.rewardContent.getBackground();
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }
}
