package com.pelvivel.lw.module.mine.fragment;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Handles the reply to a lottery click. Only a response with code "0" reloads the lottery ad
 * through the fragment, which refreshes lotteryLayout and its tag via LotteryAdCallback.
 */
class LotteryClickCallback extends LwMainCallback {
    final MineFragment fragment;

    LotteryClickCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "----click result----" + GsonUtils.toJson(baseResponse));
        if (baseResponse != null && TextUtils.equals(baseResponse.getCode(), "0")) {
            fragment.loadLotteryAd();
        }
    }
}
