/*
 * Logs the reply to a collect or uncollect request. When the non-empty body contains the code
 * a100007, it logs the user out through the adapter's context; any other reply is only logged.
 */
package com.pelvivel.lw.lockscreen;

import android.text.TextUtils;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class CollectStatusCallback extends HttpCallback {
    final VideoFlowAdapter adapter;

    CollectStatusCallback(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String content, String url) {
        LogUtils2.logDebug(adapter.TAG,"collectOrNotCollect---->" + content);
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("a100007")) {
                UserSession.logout(adapter.context);
            }
        }
    }
}
