/*
 * Runs on the UI thread for ReportCallback and shows the reply's message as a success toast in the
 * adapter's activity, reached through the callback. A null message shows nothing.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.ToastUtils;

class ShowMessageRunnable implements Runnable {

    final Response response;
    final ReportCallback reportCallback;

    ShowMessageRunnable(ReportCallback reportCallback, Response response) {
        this.reportCallback = reportCallback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.message != null) {
            ToastUtils.showSuccessToastInActivity(reportCallback.adapter.context, response.message);
        }
    }
}
