/*
 * Logs the user out through UserSession. It is posted on the UI thread when a comment reply
 * carries code a100007.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.c.login.UserSession;

class VideoInfoLoginRunnable implements Runnable{
    final VideoInfoCommentResultCallback callback;

    VideoInfoLoginRunnable(VideoInfoCommentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserSession.logout(callback.activity);
    }
}
