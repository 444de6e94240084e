/*
 * Shows the server message of a media-detail response with code 0000013 as a toast in the
 * activity. MediaDetailCallback runs it on the UI thread, and a null message shows nothing.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.ToastUtils;

class ToastMessageRunnable implements Runnable {
    final MediaDetailCallback owner;
    final Response response;

    ToastMessageRunnable(MediaDetailCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        String message = response.message;
        if (message != null) {
            ToastUtils.showSuccessToastInActivity(owner.activity, message);
        }
    }
}
