/*
 * Runs on the UI thread after SendCommentCallback sees code "0000". It records the send time in
 * lastSendCommentTime, reports a comment analytics event with the sent text and video id, shows a
 * success toast, and reloads the comment list for the current video.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.ToastUtils;

class CommentSuccessTask implements Runnable {
    final SendCommentCallback callback;

    CommentSuccessTask(SendCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.lastSendCommentTime = System.currentTimeMillis();
        NiuBuriedManager.getInstance().trackCommentEvent("small_video_detail", "小视频详情", "", this.callback.content, "", this.callback.activity.smallShowVideo.getId(), "小视频详情", "评论表");
        ToastUtils.showSuccessToast("评论成功");
        this.callback.activity.commentPopWindow.refreshComments(this.callback.activity.smallShowVideo.getId());
    }
}
