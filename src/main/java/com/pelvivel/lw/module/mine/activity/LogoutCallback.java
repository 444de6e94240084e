/*
 * Handles the logout reply for SettingActivity. Code "0000" shows a toast, clears the stored user
 * data, sends logout and click tracking events, hides the safe-exit button and drops all saved
 * playback progress. Any other code, a null parse or a request failure only shows the failure
 * toast.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.ijkPlayer.util.ProgressUtil;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.GetSms;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class LogoutCallback extends HttpCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json, String requestUrl) {
        GetSms getSms = GsonUtils.fromJson(json, GetSms.class);
        LogUtils2.logDebug(SettingActivity.TAG, "退出登录: " + json);
        // The code is null-checked first, so a reply without a code counts as a failure instead of
        // throwing.
        if (getSms != null && getSms.getCode() != null && getSms.getCode().equals("0000")) {
            ToastUtils.showSuccessToast("退出登录");
            UserSession.clearUserData();
            NiuBuriedManager.getInstance().loginOutEvent();
            activity.mBt_safe_exit.setVisibility(View.GONE);
            ProgressUtil.clearAllSavedProgress();
            NiuBuriedManager.getInstance().trackClickEvent("click_18", "personal_1", "设置", "", "安全退出");
        } else {
            ToastUtils.showSuccessToast("退出失败");
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("退出失败");
    }
}
