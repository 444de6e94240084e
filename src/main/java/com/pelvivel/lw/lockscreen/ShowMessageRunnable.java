/*
 * When run, shows the server message of a report reply as a success toast; a null message shows
 * nothing, and owner is only stored.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.ToastUtils;

class ShowMessageRunnable implements Runnable {
    final ReportVideoCallback owner;
    final Response response;

    ShowMessageRunnable(ReportVideoCallback owner, Response response) {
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
