/*
 * Parses the complaint-reason list reply and, on code 0000, stores it on the adapter before
 * posting message 1000. The order matters because the handler reads adapter.response to decide
 * whether to show the complaints popup.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class ComplainsReasonCallback extends HttpCallback {
    final VideoFlowAdapter adapter;

    ComplainsReasonCallback(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String content, String url) {
        LogUtils2.logDebug(adapter.TAG,"complains reason list----->" + content);
        ReportBeanResponse response = GsonUtils.fromJson(content, ReportBeanResponse.class);
        if ("0000".equals(response.code)) {
            adapter.response = response;
            adapter.mHandler.sendEmptyMessage(1000);
        }
    }
}
