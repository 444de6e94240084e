/*
 * Handles the reply to an SMS verification code request. The body is logged and parsed with Gson
 * into GetSms. The result goes to SmsResultRunnable on the UI thread, where a toast is chosen. A
 * request failure shows its toast directly.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.GetSms;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.google.gson.JsonSyntaxException;

class SendSmsCallback extends HttpCallback {
    final PhoneLoginActivity phoneLoginActivity;

    SendSmsCallback(PhoneLoginActivity phoneLoginActivity) {
        this.phoneLoginActivity = phoneLoginActivity;
    }

    @Override
    public void onFailed(Exception exception) {
        ToastUtils.showSuccessToast("获取失败");
    }

    @Override
    public void onResult(String response, String url) {
        LogUtils2.logDebug(PhoneLoginActivity.TAG, response);
        try {
            GetSms getSms = GsonUtils.fromJson(response, GetSms.class);
            // The result is posted even when it is null; SmsResultRunnable turns that into the
            // failure toast.
            this.phoneLoginActivity.runOnUiThread(new SmsResultRunnable(this, getSms));
            LogUtils2.logDebug(PhoneLoginActivity.TAG, "获取验证码: " + response);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
