/*
 * Receives the reply to a logging request for VideoInfoActivity and only writes it to the debug
 * log.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class VideoInfoLogCallback extends HttpCallback{
    final VideoInfoActivity activity;

    VideoInfoLogCallback(VideoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(activity.TAG,result);
    }
}
