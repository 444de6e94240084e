/*
 * Empties the video info page's comment list by passing null to setCommentData, run through
 * runOnUiThread.
 */
package com.pelvivel.lw.module.home.activity;

class VideoInfoClearCommentRunnable implements Runnable {
    final VideoInfoCommentCallback callback;

    VideoInfoClearCommentRunnable(VideoInfoCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setCommentData(null);
    }
}
