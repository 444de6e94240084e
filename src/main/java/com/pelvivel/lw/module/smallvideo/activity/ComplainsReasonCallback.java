/*
 * Parses the complaint-reason list from the server and hands it to the activity. The response is
 * stored first and message 1000 is posted afterwards, so the handler reads the new list.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

/**
 * 投诉原因回调
 */
class ComplainsReasonCallback extends HttpCallback {
    
    final SmallVideoActivity activity;
    
    ComplainsReasonCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "complains reason list----->" + result);

        ReportBeanResponse response = GsonUtils.fromJson(result, ReportBeanResponse.class);
        // A failed parse or any code other than "0000" leaves the stored list as it was and posts
        // nothing.
        if (response != null && "0000".equals(response.code)) {
            activity.response = response;
            activity.mHandler.sendEmptyMessage(1000);
        }
    }
}
