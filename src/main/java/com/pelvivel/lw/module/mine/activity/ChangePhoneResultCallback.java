/*
 * Handles the reply to a phone-number change request. The JSON body is parsed into
 * UpdataNumberBean. Code "0000" with data shows a success toast and closes
 * ChangePhoneNumberActivity, any other code toasts the server's message, and a null bean, a null
 * code or a network error shows the generic failure toast.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.UpdataNumberBean;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class ChangePhoneResultCallback extends HttpCallback {
	final ChangePhoneNumberActivity activity;

	ChangePhoneResultCallback(ChangePhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed(Exception e) {
		ToastUtils.showSuccessToast("更换失败");
	}

	@Override
	public void onResult(String result, String url) {
		LogUtils2.logDebug(ChangePhoneNumberActivity.TAG, "ChangePhoneNumber:" + result);
		UpdataNumberBean updataNumberBean = GsonUtils.fromJson(result, UpdataNumberBean.class);
		if ((updataNumberBean != null) && (updataNumberBean.getCode() != null)) {
			if (updataNumberBean.getCode().equals("0000")) {
				// With code "0000" but null data, nothing is shown and the page stays open.
				if (updataNumberBean.getData() != null) {
					ToastUtils.showSuccessToast("修改成功");
					this.activity.finish();
				}
			}
			else
				ToastUtils.showSuccessToast(updataNumberBean.getMessage());
			return;
		}
		ToastUtils.showSuccessToast("更换失败");
	}
}
