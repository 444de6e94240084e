/*
 * Handles the reply to a praise request by logging the raw result under the adapter's tag. Nothing
 * else changes.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class PraiseCallback extends HttpCallback {
    final VideoFlowAdapter adapter;

    PraiseCallback(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(this.adapter.TAG, "praise---->"+result);
    }
}
