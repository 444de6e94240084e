package com.pelvivel.lw.module.mine.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.LotteryData;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

/**
 * Shows or hides the fragment's lottery entry from the lottery-ad response. On success with data
 * it makes lotteryLayout visible and stores the parsed LotteryData as the layout's tag. A network
 * failure only logs and leaves the visibility as it was.
 */
class LotteryAdCallback extends LwMainCallback {
    final MineFragment fragment;

    LotteryAdCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
        LogUtils2.logError(MineFragment.TAG, "ERROR:" + msg);
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "lottery ad:" + GsonUtils.toJson(baseResponse));
        if (baseResponse == null) {
            fragment.lotteryLayout.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.equals(baseResponse.getCode(), "0")) {
            if (baseResponse.getData() == null || baseResponse.getData().isJsonNull()) {
                fragment.lotteryLayout.setVisibility(View.GONE);
            } else {
                fragment.lotteryLayout.setVisibility(View.VISIBLE);
                LotteryData lotteryData = GsonUtils.fromJson(baseResponse.getData().toString(), LotteryData.class);
                if (lotteryData != null) {
                    fragment.lotteryLayout.setTag(lotteryData);
                }
            }
        } else {
            // A non-"0" code shows the server message in a toast and leaves the layout's
            // visibility unchanged.
            ToastUtils.showSuccessToast(baseResponse.getMsg());
        }
    }
}
