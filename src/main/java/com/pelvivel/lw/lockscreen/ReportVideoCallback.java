/*
 * Handles the reply to a video report. Code 0000 posts message 1001 to the adapter's handler, and
 * code 2008 shows the server's message as a toast. Other codes, unparsed replies and empty codes
 * are only logged.
 */
package com.pelvivel.lw.lockscreen;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class ReportVideoCallback extends HttpCallback {
    final VideoFlowAdapter adapter;

    ReportVideoCallback(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String content, String url) {
        LogUtils2.logDebug(adapter.TAG,"report_video--->" + content);
        final Response response = GsonUtils.fromJson(content, Response.class);
        if (response != null && !TextUtils.isEmpty(response.code)) {
            if (response.code.equals("0000")) {
                // "0000" hands off to the handler, which shows the report-success toast for
                // message 1001.
                adapter.mHandler.sendEmptyMessage(1001);
            } else if (response.code.equals("2008")) {
                // runOnUiThread on the adapter's activity context puts the toast on the main
                // thread.
                adapter.context.runOnUiThread(new ShowMessageRunnable(this, response));
            }

        }

    }
}
