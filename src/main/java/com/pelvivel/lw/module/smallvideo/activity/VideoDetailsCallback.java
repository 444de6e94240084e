/*
 * Parses the video-details response and posts it on the default EventBus for subscribers. A null
 * parse result is replaced with an empty SmallVideoDetailsInfo so subscribers still receive an
 * event. Malformed JSON raises JsonSyntaxException, which is logged, and then no event is posted.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoDetailsInfo;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

class VideoDetailsCallback extends HttpCallback {
    final SmallVideoActivity activity;

    VideoDetailsCallback(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, String url) {
        try {
            LogUtils2.logDebug(SmallVideoActivity.TAG,"small video details:"+response);
            LogUtils2.logDebug(SmallVideoActivity.TAG,"small video details url:"+url);
            SmallVideoDetailsInfo smallVideoDetailsInfo = GsonUtils.fromJson(response,SmallVideoDetailsInfo.class);
            if (smallVideoDetailsInfo == null) {
                smallVideoDetailsInfo = new SmallVideoDetailsInfo();
            }
            EventBus.getDefault().post(smallVideoDetailsInfo);
        } catch (JsonSyntaxException e) {
            LogUtils2.logErrorWithThrowable(SmallVideoActivity.TAG, "small details exception:", e);
        }
    }
}
