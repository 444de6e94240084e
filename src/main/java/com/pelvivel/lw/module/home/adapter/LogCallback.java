/*
 * Writes the raw reply of a request to the debug log under the adapter's TAG and does nothing else
 * with it.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class LogCallback extends HttpCallback {

    final VideoRecyclerViewAdapter adapter;

    LogCallback(VideoRecyclerViewAdapter videoRecyclerViewAdapter) {
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(adapter.TAG, result);
    }
}
