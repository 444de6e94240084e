/*
 * Parses the complaint-reason list reply with Gson. Only when parsing succeeds and the code equals
 * "0000" does it store the result in adapter.response and post message 1000, which VideoAdHandler
 * turns into the complaints popup on its looper. Any other reply is logged and dropped.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class ComplainsCallback extends HttpCallback {

    final VideoRecyclerViewAdapter adapter;

    ComplainsCallback(VideoRecyclerViewAdapter videoRecyclerViewAdapter) {
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(adapter.TAG, "complains reason list----->" + result);
        ReportBeanResponse reportBeanResponse = GsonUtils.fromJson(result, ReportBeanResponse.class);
        if (reportBeanResponse != null && "0000".equals(reportBeanResponse.code)) {
            adapter.response = reportBeanResponse;
            adapter.mHandler.sendEmptyMessage(1000);
        }
    }
}
