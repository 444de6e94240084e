/*
 * Runnable that toasts a Response's message when run, and shows nothing when the message is null.
 * It keeps the SmsCodeCallback that created it, and its run method uses only the response.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.mine.model.Response;

class ResponseToastRunnable implements Runnable {
    final Response response;
    final SmsCodeCallback owner;

    ResponseToastRunnable(SmsCodeCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        String message = response.message;
        if (message != null) {
            ToastUtils.showSuccessToast(message);
        }
    }
}
