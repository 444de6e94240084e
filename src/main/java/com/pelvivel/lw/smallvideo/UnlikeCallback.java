/*
 * Turns the reply to a like or unlike request into an UnlikeEvent, stamped with the like flag and
 * connectType given at construction, and posts it on the EventBus; a failed request logs and shows
 * the exception message in a toast and posts nothing.
 */
package com.pelvivel.lw.smallvideo;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.smallvideo.model.UnlikeEvent;

import org.greenrobot.eventbus.EventBus;

class UnlikeCallback extends HttpCallback {

    final boolean like;
    final int connectType;
    final SmallVideoManager presenter;

    UnlikeCallback(SmallVideoManager presenter, boolean like, int connectType) {
        this.presenter = presenter;
        this.like = like;
        this.connectType = connectType;
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "onError:" + e.getMessage());
        ToastUtils.showSuccessToast(e.getMessage());
    }

    @Override
    public void onResult(String results, String url) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "small unlike:" + results);
        UnlikeEvent diggEvent = GsonUtils.fromJson(results, UnlikeEvent.class);
        // A reply that parses to null still posts an event, built empty and then stamped.
        if (diggEvent == null) {
            diggEvent = new UnlikeEvent();
        }
        diggEvent.setLike(like);
        diggEvent.setConnectType(connectType);
        EventBus.getDefault().post(diggEvent);
    }
}
