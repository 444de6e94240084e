/*
 * Receives text typed in the comment dialog. A logged-in user's text is posted for the current
 * mediaId with -1L as the last argument and then tracked. Otherwise the activity's login dialog
 * opens with a LoginCommentCallback that posts the same text once login finishes.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

class CommentInputListener implements InputCommentDialog.onInputDoneListener {

    final VideoInfoActivity activity;

    CommentInputListener(VideoInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDone(String src) {
        LogUtils2.logDebug(activity.TAG, "small input comment:" + src);
        if (UserSession.isLoggedIn()) {
            activity.commentVideo(activity.mediaId, src
                    , UserSession.getUserId(), -1L);
            // Tracking happens only on this path, so comments sent later through
            // LoginCommentCallback are not tracked here.
            NiuBuriedManager.getInstance().trackCommentEvent("short_video_detail", "短视频详情", "", src, "", activity.mediaId, "短视频详情", "评论表");
        } else {
            // 弹出登录框
            if (!activity.loginDialog.isShowing() && !activity.isFinishing()) {
                // Only reached when the dialog is not already showing. Text submitted while it is
                // open is dropped, and the earlier callback keeps its own text.
                activity.loginDialog.setListener(new LoginCommentCallback(this, src));
                if (!activity.isFinishing()) {
                    activity.loginDialog.show();
                }
            }
        }
    }
}
