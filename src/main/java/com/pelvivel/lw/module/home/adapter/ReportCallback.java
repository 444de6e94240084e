/*
 * Handles the reply to a video report. A parsed code of "0000" posts message 1001, which
 * VideoAdHandler turns into showDialog(). A code of "2008" shows the server message through
 * ShowMessageRunnable. Any other code and any unparsable reply are ignored.
 */
package com.pelvivel.lw.module.home.adapter;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class ReportCallback extends HttpCallback {

    final VideoRecyclerViewAdapter adapter;

    ReportCallback(VideoRecyclerViewAdapter videoRecyclerViewAdapter) {
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void onResult(String result, String message) {
        LogUtils2.logDebug(adapter.TAG, "report_video--->" + result);
        // Stops after logging if the activity is null or finishing, so no dialog or toast is
        // started for a closing screen.
        if (adapter.context == null || adapter.context.isFinishing()) {
            return;
        }
        Response response = GsonUtils.fromJson(result, Response.class);
        if (response != null && !TextUtils.isEmpty(response.code) && response.code.equals("0000")) {
            adapter.mHandler.sendEmptyMessage(1001);
        } else if (response != null && !TextUtils.isEmpty(response.code) && response.code.equals("2008")) {
            adapter.context.runOnUiThread(new ShowMessageRunnable(this, response));
        }
    }
}
