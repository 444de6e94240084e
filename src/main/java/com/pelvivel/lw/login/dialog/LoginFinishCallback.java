/*
 * Passes chain completion to the dialog's listener, calling onFinished only when a listener has
 * been set.
 */
package com.pelvivel.lw.login.dialog;

import com.pelvivel.lw.login.chain.ChainCallback;

class LoginFinishCallback implements ChainCallback {

    final LoginDialog dialog;

    LoginFinishCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        if (dialog.listener != null) {
            dialog.listener.onFinished();
        }
    }

}
