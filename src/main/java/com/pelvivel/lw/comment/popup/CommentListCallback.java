package com.pelvivel.lw.comment.popup;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * Parses one page of comments and posts it, unless the popup has moved on to another video or
 * page meanwhile.
 */
class CommentListCallback extends HttpCallback {
    final CommentPopup popup;
    final String videoId;
    final int page;

    CommentListCallback(CommentPopup popup, String videoId, int page) {
        this.popup = popup;
        this.videoId = videoId;
        this.page = page;
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logError(CommentPopup.TAG, "comment list error:" + e.getMessage());
        if (isCurrent()) {
            popup.loading = false;
        }
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(CommentPopup.TAG, "small comment list:" + result);
        if (!isCurrent()) {
            return;
        }
        SmallVideoCommentData data = GsonUtils.fromJson(result, SmallVideoCommentData.class);
        if (data != null) {
            EventBus.getDefault().post(data);
        } else {
            popup.loading = false;
        }
    }

    private boolean isCurrent() {
        return TextUtils.equals(videoId, popup.videoId) && page == popup.pageIndex;
    }
}
