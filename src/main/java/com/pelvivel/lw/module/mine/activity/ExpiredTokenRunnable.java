/*
 * Logs the user out through UserSession, using the WatchHistoryActivity of the
 * HistoryFetchCallback that posts this runnable to the UI thread.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.c.login.UserSession;

class ExpiredTokenRunnable implements Runnable {
    final HistoryFetchCallback callback;

    ExpiredTokenRunnable(HistoryFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserSession.logout(callback.activity);
    }
}
