/*
 * Handles the server reply to a click report: only a non-null response whose code equals "0" makes
 * the home fragment load its gift ad. Any other code or a null response is only logged.
 */
package com.pelvivel.lw.module.home.fragment;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class ClickResultCallback extends LwMainCallback {
    final HomeFragment homeFragment;
    ClickResultCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }
    @Override
    public void onResult(BaseResponse data) {
        LogUtils2.logDebug(this.homeFragment.TAG, "----click result----" + GsonUtils.toJson(data));
        if (data != null && TextUtils.equals(data.getCode(), "0")) {
            this.homeFragment.loadHomeGiftAd();
        }
    }
}
