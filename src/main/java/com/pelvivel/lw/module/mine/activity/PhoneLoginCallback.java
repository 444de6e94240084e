/*
 * Handles the phone-login reply for PhoneLoginActivity. On code "0000" with data, it stores the
 * user's credentials in shared preferences, sends tracking events, resumes the TaskManager chain,
 * posts a RefreshUserInfo event on the default EventBus and closes the activity. Other codes show
 * the server message as a toast. The login button becomes clickable again on every reply and on
 * failure, so the user can try again.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.login.chain.TaskManager;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.LoginBean;
import com.pelvivel.lw.module.mine.model.RefreshUserInfo;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PhoneLoginCallback extends HttpCallback {
    final PhoneLoginActivity activity;
    /**
     * The number the user logged in with; it is saved as the current phone and prefixes every
     * credential key.
     */
    final String phone;

    PhoneLoginCallback(PhoneLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(String result, String requestUrl) {
        activity.mBt_login.setClickable(true);
        // the response carries token and sign, so it is not written to the log
        LogUtils2.logDebug(PhoneLoginActivity.TAG, "phone login");
        LoginBean loginBean = GsonUtils.fromJson(result, LoginBean.class);
        if (loginBean != null && loginBean.getCode() != null) {
            if (loginBean.getCode().equals("0000")) {
                LoginBean.DataBean data = loginBean.getData();
                // A success reply without data does nothing, so the activity stays open and no
                // toast is shown.
                if (data != null) {
                    SharedPrefUtils.putValue(activity, "USER_PHONE_NUMBER", phone);
                    // Each key is the phone plus a suffix, so for phone P the token goes under P +
                    // "TOKEN" and each number keeps its own set.
                    SharedPrefUtils.putValue(activity, phone + "APPID", data.getAppId());
                    SharedPrefUtils.putValue(activity, phone + "TOKEN", data.getToken());
                    SharedPrefUtils.putValue(activity, phone + "SIGN", data.getSign());
                    SharedPrefUtils.putValue(activity, phone + "NAME", data.getName());
                    SharedPrefUtils.putValue(activity, phone + "USERID", data.getUserId());

                    // The register event is sent only on a first login; the login event below is
                    // sent every time.
                    if (data.isFirstLogin()) {
                        NiuBuriedManager.getInstance().registerEvent(phone + "", data.getUserId() + "");
                    }
                    NiuBuriedManager.getInstance().trackClickEvent("click_17", "reg_page", "注册登录", "", "登录");
                    NiuBuriedManager.getInstance().loginEvent("" + phone, data.getUserId() + "");
                    TaskManager.getInstance().runNext();
                    EventBus.getDefault().post(new RefreshUserInfo("phoneLogin"));
                    activity.finish();
                }
            } else {
                ToastUtils.showSuccessToast(loginBean.getMessage());
            }
        } else {
            // With no parsable code, the raw body is searched for the verification-code-invalid
            // phrase, and only that case shows a toast; any other body passes silently.
            if (result.contains("验证码失效")) {
                ToastUtils.showSuccessToast("验证码失效");
            }
        }
    }

    @Override
    public void onFailed(Exception e) {
        activity.mBt_login.setClickable(true);
    }
}
