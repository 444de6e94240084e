/*
 * Runs on the UI thread when the comment request returns code "a100007", and only logs the user
 * out through UserSession.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.c.login.UserSession;

class LoginRequiredTask implements Runnable {
    final SendCommentCallback callback;

    LoginRequiredTask(SendCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserSession.logout(this.callback.activity);
    }
}
