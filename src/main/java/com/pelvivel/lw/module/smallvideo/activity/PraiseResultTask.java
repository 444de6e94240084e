/*
 * Applies a parsed praise response: code "0000" updates the praise count on the stored view holder
 * through setPraiseCount, and any other code shows the server message as a toast.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.smallvideo.model.BaseReponse;
import com.pelvivel.lw.util.ToastUtils;

class PraiseResultTask implements Runnable {
    final BaseReponse response;
    final PraiseCallback callback;

    PraiseResultTask(PraiseCallback callback, BaseReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (TextUtils.equals(this.response.getCode(), "0000")) {
            this.callback.activity.setPraiseCount(this.callback.item);
        } else {
            ToastUtils.showSuccessToast(this.response.getMessage());
        }
    }
}
