/*
 * Response handler for the video score update request. It only logs the body and changes no state.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class ScoreUpdateCallback extends HttpCallback {
    final SmallVideoActivity activity;

    ScoreUpdateCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, String url) {
        LogUtils2.logDebug(SmallVideoActivity.TAG,"updatevideoScore--->"+response);
    }
}
