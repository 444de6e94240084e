/*
 * Handles the phone-binding response for BindPhoneActivity. A "0000" code closes the activity. Any
 * other code toasts the server's message, and a null bean or null code toasts a generic failure.
 * Both onResult and onFailed make mBt_login clickable again, so the user can retry.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.BindPhoneBean;

class BindPhoneCallback extends HttpCallback {
    final BindPhoneActivity activity;
    BindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(BindPhoneActivity.TAG, "绑定手机号" + result);
        // Done before parsing, so a bad or empty response still restores the button.
        activity.mBt_login.setClickable(true);
        BindPhoneBean bindPhoneBean = GsonUtils.fromJson(result, BindPhoneBean.class);
        if (bindPhoneBean != null) {
            String code = bindPhoneBean.getCode();
            if (code != null) {
                if (code.equals("0000")) {
                    activity.finish();
                } else {
                    LogUtils2.logDebug(BindPhoneActivity.TAG, "message:" + bindPhoneBean.getMessage());
                    // For codes other than "0000", the server's message is shown as sent, with no
                    // local wording.
                    ToastUtils.showSuccessToast(bindPhoneBean.getMessage());
                }
            } else {
                ToastUtils.showSuccessToast("绑定失败");
            }
        } else {
            ToastUtils.showSuccessToast("绑定失败");
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("绑定失败");
        activity.mBt_login.setClickable(true);
    }
}
