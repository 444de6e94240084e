/*
 * When run, starts the animation returned by shakeAnimation(3) on the home fragment's packetIcon,
 * reaching that fragment through the ShakeAnimationListener it was built with.
 */
package com.pelvivel.lw.module.home.fragment;

class PacketIconShakeRunnable implements Runnable {

    final ShakeAnimationListener listener;

    PacketIconShakeRunnable(ShakeAnimationListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.homeFragment.packetIcon.startAnimation(listener.homeFragment.shakeAnimation(3));
    }
}
