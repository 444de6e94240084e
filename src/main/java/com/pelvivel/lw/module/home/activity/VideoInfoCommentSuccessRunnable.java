/*
 * Runs on the UI thread after a comment is accepted. It shows a toast, records the send time in
 * foreSendTime, and reloads comments from page 0.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class VideoInfoCommentSuccessRunnable implements Runnable {
     final VideoInfoCommentResultCallback callback;

    VideoInfoCommentSuccessRunnable(VideoInfoCommentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showSuccessToastInActivity(callback.activity, "评论成功");
        callback.activity.foreSendTime = System.currentTimeMillis();
        // firstInCommentCount takes commentNum only while the shown media is the one the page
        // opened with and position is not -1.
        if (callback.activity.firstInMediaId == callback.activity.mediaId&&callback.activity.position != -1) {
            callback.activity.firstInCommentCount = callback.activity.commentNum;
        }
        callback.activity.mCurrentPage = 0;
        LogUtils2.logDebug("VideoInfoActivity-----"+"commentdata","5");
        callback.activity.getVideoComment();
    }
}
