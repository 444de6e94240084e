/*
 * Handles the user-info response for MineFragment and acts only while the fragment is attached and
 * its activity is not finishing. Code "0000" caches the profile in SharedPrefUtils and calls
 * refreshLoginState. Code "a100007" shows a toast, clears UserSession data and calls
 * refreshUserInfo. Any other code, or JSON that parses to null, does nothing, while a request
 * failure just refreshes the login state.
 */
package com.pelvivel.lw.module.mine.fragment;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.MineBean;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;

class UserInfoCallback extends HttpCallback {

    final MineFragment fragment;

    UserInfoCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logError(MineFragment.TAG, "user info error:" + e.getMessage());
        if (this.fragment.isAdded() && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.refreshLoginState();
        }
    }

    @Override
    public void onResult(String json, String url) {
        LogUtils2.logDebug(MineFragment.TAG, "user info------" + json);
        if (this.fragment.isAdded() && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            MineBean mineBean = GsonUtils.fromJson(json, MineBean.class);
            if (mineBean != null && mineBean.getCode() != null) {
                if (mineBean.getCode().equals("0000")) {
                    MineBean.DataBean data = mineBean.getData();
                    if (data != null) {
                        // Profile values are stored under keys prefixed with the logged-in phone number
                        String phoneNumber = (String) SharedPrefUtils.getValue("USER_PHONE_NUMBER", "");
                        // The nickname is stored as given, while wechat and phone fall back to an
                        // empty string when null.
                        SharedPrefUtils.putValue(phoneNumber + "NAME", data.getNickname());
                        SharedPrefUtils.putValue(phoneNumber + "WECHAT", data.getWechat() == null ? "" : data.getWechat());
                        SharedPrefUtils.putValue(phoneNumber + "TEL", data.getPhoneNum() != null ? data.getPhoneNum() : "");
                        // A null avatar leaves any photo value stored earlier in place.
                        if (data.getUserAvatar() != null) {
                            SharedPrefUtils.putValue(phoneNumber + "PHOTO", data.getUserAvatar());
                        }
                    }
                    // This runs even when data is null, so the login state then refreshes from
                    // whatever was cached before.
                    this.fragment.refreshLoginState();
                } else if (mineBean.getCode().equals("a100007")) {
                    ToastUtils.showSuccessToast("用户Token失效，请重新登录");
                    UserSession.clearUserData();
                    this.fragment.refreshUserInfo();
                }
            }
        }
    }
}
