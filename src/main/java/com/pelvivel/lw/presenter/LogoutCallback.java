/*
 * Handles the reply to a collect-video request and ends the local login session when the server
 * returns code a100007.
 */
package com.pelvivel.lw.presenter;

import android.content.Context;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;

class LogoutCallback extends LwMainCallback {
    final VideoDetailPresenter presenter;
    final Context context;

    LogoutCallback(VideoDetailPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(BaseResponse data) {
        // a100007: 登录已失效，退出登录
        if (data != null && data.getCode() != null && data.getCode().equals("a100007")) {
            UserSession.logout(context);
        }
    }
}
