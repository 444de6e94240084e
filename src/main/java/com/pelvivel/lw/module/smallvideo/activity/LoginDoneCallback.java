/*
 * Retries a pending comment once the login dialog finishes, calling sendComment with the text
 * captured at construction.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.login.dialog.LoginDialog;
import com.pelvivel.lw.util.LogUtils2;

class LoginDoneCallback implements LoginDialog.LoginDialogListener {
    final String content;
    final SmallVideoActivity activity;

    LoginDoneCallback(SmallVideoActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onFinished() {
        LogUtils2.logDebug(SmallVideoActivity.TAG,"-----small login done-----");
        this.activity.sendComment(this.content);
    }
}
