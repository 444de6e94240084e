/*
 * Holds comment text while the user logs in. When the login dialog finishes, it posts that text
 * for the activity's current mediaId with the new user id and -1L, like CommentInputListener does.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.dialog.LoginDialog;

class LoginCommentCallback implements LoginDialog.LoginDialogListener {

    final CommentInputListener owner;
    final String commentText;
    LoginCommentCallback(CommentInputListener owner, String commentText) {
        this.owner = owner;
        this.commentText = commentText;
    }

    @Override
    public void onFinished() {
        owner.activity.commentVideo(owner.activity.mediaId, commentText
                , UserSession.getUserId(), -1L);
    }
}
