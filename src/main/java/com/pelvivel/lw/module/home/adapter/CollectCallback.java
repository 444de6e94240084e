/*
 * Logs the reply to a collect or uncollect request. When a non-empty reply contains the marker
 * a100007, it logs the user out through UserSession with the adapter's context. A null or empty
 * reply is only logged.
 */
package com.pelvivel.lw.module.home.adapter;

import android.text.TextUtils;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class CollectCallback extends HttpCallback {

    final VideoRecyclerViewAdapter adapter;

    CollectCallback(VideoRecyclerViewAdapter videoRecyclerViewAdapter) {
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(adapter.TAG, "collectOrNotCollect---->" + result);
        if (!TextUtils.isEmpty(result) && result.contains("a100007")) {
            UserSession.logout(adapter.context);
        }
    }
}
