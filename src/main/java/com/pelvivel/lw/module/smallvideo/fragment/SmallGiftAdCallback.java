package com.pelvivel.lw.module.smallvideo.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.home.model.GeneralRedData;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class SmallGiftAdCallback extends LwMainCallback {
    final SmallVideoFragment fragment;

    SmallGiftAdCallback(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String errMessage) {
        LogUtils2.logError(SmallVideoFragment.TAG, "ERROR:" + errMessage);
        fragment.giftImage.setVisibility(View.GONE);
    }

    @Override
    public void onResult(BaseResponse r) {
        LogUtils2.logDebug(SmallVideoFragment.TAG, "small gift ad:" + GsonUtils.toJson(r));
        if (r != null) {
            if (TextUtils.equals(r.getCode(), "0000")) {
                if (r.getData() != null && !r.getData().isJsonNull()) {
                    GeneralRedData generalRedData = GsonUtils.fromJson(r.getData().toString(), GeneralRedData.class);
                    if (generalRedData != null) {
                        fragment.isShowHmFloating = true;
                    }
                } else {
                    fragment.isShowHmFloating = false;
                }
            } else {
                ToastUtils.showSuccessToast(r.getMessage());
            }
        }
    }
}
