/*
 * Handles the reply to a verification-code request for BindPhoneActivity. Only code "000001" has
 * an effect: a VerifyCodeMessageRunnable is posted with runOnUiThread to toast the message. Other
 * codes are ignored, and malformed JSON is only logged.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.google.gson.JsonSyntaxException;

class VerifyCodeCallback extends HttpCallback {
    final BindPhoneActivity activity;
    VerifyCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(BindPhoneActivity.TAG, "获取验证码: " + result);
        try {
            Response response = GsonUtils.fromJson(result, Response.class);
            if (response != null && response.code != null && response.code.equals("000001")) {
                // The toast is posted to the UI thread, not shown from the callback's own thread.
                activity.runOnUiThread(new VerifyCodeMessageRunnable(this, response));
            }
        } catch (JsonSyntaxException e) {
            LogUtils2.logError(BindPhoneActivity.TAG, "获取验证码exception:" + e.getMessage());
        }
    }
}
