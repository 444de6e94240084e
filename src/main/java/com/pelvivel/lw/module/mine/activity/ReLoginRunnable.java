/*
 * Runnable that CollectionListCallback posts to the UI thread when a list response carries code
 * "a100007"; it passes that callback's activity to UserSession.logout.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.c.login.UserSession;

class ReLoginRunnable implements Runnable {
    final CollectionListCallback callback;

    ReLoginRunnable(CollectionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserSession.logout(callback.activity);
    }
}
