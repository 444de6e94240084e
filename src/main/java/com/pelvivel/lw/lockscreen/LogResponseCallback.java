/*
 * Writes the raw reply of a request to the debug log under the adapter's tag and does nothing else
 * with it.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class LogResponseCallback extends HttpCallback {
    final VideoFlowAdapter adapter;

    LogResponseCallback(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String content, String url) {
        LogUtils2.logDebug(adapter.TAG,content);
    }
}
