/*
 * Handles the add-history HTTP response for one video. It logs the response with the video id. On
 * code "0000" it posts a PlayEvent on the default EventBus, but only when the view's bean has
 * watch mode 0. On code "a100007" it logs the user out using the view's context.
 */
package com.pelvivel.lw.ijkPlayer.player;

import android.text.TextUtils;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.home.model.PlayEvent;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the add-history response: notifies listeners on success and clears the session on a token failure.
 */
class AddHistoryCallback extends LwMainCallback {
    private final BaseIjkVideoView videoView;
    private final String videoId;

    AddHistoryCallback(BaseIjkVideoView videoView, String videoId) {
        this.videoView = videoView;
        this.videoId = videoId;
    }

    @Override
    public void onResult(BaseResponse data) {
        LogUtils2.logDebug("addHistory", "addHistory------->" + GsonUtils.toJson(data) + ",videoId---->" + this.videoId);
        // A null response is logged first and then ignored, so no event is posted and no logout
        // happens.
        if (data == null) {
            return;
        }
        if (TextUtils.equals(data.getCode(), "0000")) {
            if (videoView.baseVideoBean.getWatchMode() == 0) {
                PlayEvent event = new PlayEvent();
                // The event carries the bean's current id, not the videoId given to the
                // constructor, which goes only into the log.
                event.videoId = videoView.baseVideoBean.getId();
                EventBus.getDefault().post(event);
            }
        } else if (TextUtils.equals(data.getCode(), "a100007")) {
            UserSession.logout(videoView.getContext());
        }
    }
}
