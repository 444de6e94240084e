/*
 * Handles the reply to posting a comment; userId is used only in the log. Code "0000" runs the
 * success steps on the UI thread, and code "a100007" logs the user out on the UI thread.
 */
package com.pelvivel.lw.module.home.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.home.model.CommentResponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class VideoInfoCommentResultCallback extends HttpCallback{
    final VideoInfoActivity activity;
    final long userId;

    VideoInfoCommentResultCallback(VideoInfoActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(activity.TAG,"用户id--->"+userId+"请求结果---》"+result);
        CommentResponse response = GsonUtils.fromJson(result, CommentResponse.class);
        // A null or unparsed response fails both tests, and any other code leads to no action.
        if (null != response && TextUtils.equals(response.code, "0000")) {
            LogUtils2.logDebug("VideoInfoActivity-----"+"commentdata","6");
            activity.runOnUiThread(new VideoInfoCommentSuccessRunnable(this));
        } else if (response != null && TextUtils.equals(response.code, "a100007")) {
            activity.runOnUiThread(new VideoInfoLoginRunnable(this));
        }
    }
}
