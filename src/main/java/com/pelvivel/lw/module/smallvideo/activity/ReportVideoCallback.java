/*
 * Turns the outcome of a video-report request into messages for the activity's handler: 1002 with
 * the exception text on failure, 1001 when the reply code is "0000", and 1003 with the server's
 * message when it is "2008".
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

/**
 * 举报视频回调
 */
class ReportVideoCallback extends HttpCallback {
    
    final SmallVideoActivity activity;
    
    ReportVideoCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception ex) {
        activity.mHandler.sendMessage(
            activity.mHandler.obtainMessage(
                1002, ex.getMessage()
            )
        );
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "report_video--->" + result);

        Response response = GsonUtils.fromJson(result, Response.class);
        // The emptiness check rejects a null code before equals is called. A parse failure or any
        // other code posts no message at all.
        if (response != null && !TextUtils.isEmpty(response.code) && response.code.equals("0000")) {
            activity.mHandler.sendEmptyMessage(1001);
        }
        
        if (response != null && !TextUtils.isEmpty(response.code) && response.code.equals("2008")) {
            activity.mHandler.sendMessage(
                activity.mHandler.obtainMessage(1003, response.message)
            );
        }
    }
}
