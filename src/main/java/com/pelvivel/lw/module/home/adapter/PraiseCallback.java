/*
 * Logs the reply of a praise request with a praise prefix under the adapter's TAG. The reply is
 * neither parsed nor acted on.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class PraiseCallback extends HttpCallback {

    final VideoRecyclerViewAdapter adapter;

    PraiseCallback(VideoRecyclerViewAdapter videoRecyclerViewAdapter) {
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(adapter.TAG, "praise---->" + result);
    }
}
