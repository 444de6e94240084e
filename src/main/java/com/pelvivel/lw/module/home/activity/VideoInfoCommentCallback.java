/*
 * Handles the reply to VideoInfoActivity's comment request. Both outcomes set firstLoadComment. A
 * parsed VideoCommentData is posted on the default EventBus. A null parse or a failure clears the
 * comments only when mCurrentPage is 0, so a failure on a later page keeps the comments already
 * shown.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.module.home.model.VideoCommentData;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

class VideoInfoCommentCallback extends HttpCallback{
    final VideoInfoActivity activity;

    VideoInfoCommentCallback(VideoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug("commentdata", result);
        activity.firstLoadComment = true;
        try {
            VideoCommentData comment = GsonUtils.fromJson(result, VideoCommentData.class);
            if (comment != null) {
                EventBus.getDefault().post(comment);
            } else {
                // This empty-result clear is posted through runOnUiThread, while onFailed calls
                // setCommentData directly.
                if (activity.mCurrentPage == 0) {
                    activity.runOnUiThread(new VideoInfoClearCommentRunnable(this));
                }
            }
        } catch (JsonSyntaxException e) {

        }
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logDebug(activity.TAG,"message--->"+e.getMessage());
        activity.firstLoadComment = true;
        if (activity.mCurrentPage == 0) {
            activity.setCommentData(null);
        }
    }
}
