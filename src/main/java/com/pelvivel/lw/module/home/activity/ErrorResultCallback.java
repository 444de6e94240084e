/*
 * HTTP callback that logs every response. When the body contains a100007, it posts
 * ActivityUpdateRunnable to the UI thread, which logs the user out.
 */
package com.pelvivel.lw.module.home.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class ErrorResultCallback extends HttpCallback {

    final VideoInfoActivity activity;

    ErrorResultCallback(VideoInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(activity.TAG, result);
        // Null or empty results are only logged.
        if (!TextUtils.isEmpty(result))
            if (result.contains("a100007")) {
                //token失效
                activity.runOnUiThread(new ActivityUpdateRunnable(this));
            }
    }
}
