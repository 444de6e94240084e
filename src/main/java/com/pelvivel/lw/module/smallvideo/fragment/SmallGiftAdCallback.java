/*
 * Handles the reply to the small-video gift ad request and records whether the floating ad may be
 * shown. A failure hides the fragment's gift image. A reply with code "0000" and parseable data
 * sets the fragment's isShowHmFloating flag, and missing data clears it. Any other code shows the
 * reply message as a toast.
 */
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
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(SmallVideoFragment.TAG, "small gift ad:" + GsonUtils.toJson(baseResponse));
        if (baseResponse != null) {
            if (TextUtils.equals(baseResponse.getCode(), "0000")) {
                // A Java null and a JSON null both count as no data, and both clear the flag.
                if (baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
                    GeneralRedData generalRedData = GsonUtils.fromJson(baseResponse.getData().toString(), GeneralRedData.class);
                    // If parsing yields null, the flag keeps whatever value it had before.
                    if (generalRedData != null) {
                        fragment.isShowHmFloating = true;
                    }
                } else {
                    fragment.isShowHmFloating = false;
                }
            } else {
                ToastUtils.showSuccessToast(baseResponse.getMessage());
            }
        }
    }
}
