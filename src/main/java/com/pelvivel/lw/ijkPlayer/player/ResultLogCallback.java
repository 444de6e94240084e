/*
 * Logs each HTTP result body at debug level under the BaseIjkVideoView tag and takes no other
 * action on the response.
 */
package com.pelvivel.lw.ijkPlayer.player;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.LogUtils2;

class ResultLogCallback extends HttpCallback {
    private final BaseIjkVideoView videoView;

    ResultLogCallback(BaseIjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onResult(String data, String url) {
        LogUtils2.logDebug("BaseIjkVideoView","result --->"+data);
    }
}
