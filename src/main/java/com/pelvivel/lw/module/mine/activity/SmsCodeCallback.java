/*
 * Handles the reply to an SMS code request from ChangePhoneNumberActivity, showing a toast through
 * the activity only for code "000001".
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.Response;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

class SmsCodeCallback extends HttpCallback {
	final ChangePhoneNumberActivity activity;

	SmsCodeCallback(ChangePhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String result, final String url) {
		LogUtils2.logDebug(ChangePhoneNumberActivity.TAG, "获取验证码: " + result);
		try {
			final Response response = GsonUtils.fromJson(result, Response.class);
			// The toast is posted to the UI thread through the activity; any other code gives no
			// feedback.
			if ((response != null) && (response.code != null) && (response.code.equals("000001")))
				this.activity.runOnUiThread(new ResponseToastRunnable(this, response));
			return;
		} catch (JsonSyntaxException e) {
		}
	}
}
