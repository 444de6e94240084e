/*
 * Parses the comment-post response and switches to the UI thread for the outcome. Code "0000" runs
 * CommentSuccessTask, code "a100007" runs LoginRequiredTask, and any other code or a null parse
 * result does nothing beyond logging. The sent content is kept so CommentSuccessTask can report
 * it.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.home.model.CommentResponse;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class SendCommentCallback extends HttpCallback {
    final String content;
    final SmallVideoActivity activity;

    SendCommentCallback(SmallVideoActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "small send comment success:" + result);
        CommentResponse response = GsonUtils.fromJson(result, CommentResponse.class);
        if (response != null && TextUtils.equals(response.code, "0000")) {
            this.activity.runOnUiThread(new CommentSuccessTask(this));
        } else if (response != null && TextUtils.equals(response.code, "a100007")) {
            this.activity.runOnUiThread(new LoginRequiredTask(this));
        }
    }
}
