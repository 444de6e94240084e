/*
 * Runs on the UI thread, posted by ErrorResultCallback, and logs the user out through UserSession
 * using that callback's activity.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.c.login.UserSession;

class ActivityUpdateRunnable implements Runnable {
    final ErrorResultCallback adHandlerHolder;

    ActivityUpdateRunnable(ErrorResultCallback adHandler) {
        this.adHandlerHolder = adHandler;
    }

    @Override
    public void run() {
        UserSession.logout(adHandlerHolder.activity);
    }
}
