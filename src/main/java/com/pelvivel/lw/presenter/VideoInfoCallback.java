/*
 * Handles the video detail reply. Code 0000 with data shows the detail on the view, code 0000013
 * shows the server message as a toast, and any other reply is ignored.
 */
package com.pelvivel.lw.presenter;

import android.text.TextUtils;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;

class VideoInfoCallback extends LwMainCallback {
    final VideoDetailPresenter presenter;

    VideoInfoCallback(VideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(String msg) {
        super.onFailed(msg);
    }

    @Override
    public void onResult(BaseResponse data) {
        // TextUtils.isEmpty rules out both a null and an empty code before the comparison.
        if (data != null && !TextUtils.isEmpty(data.getCode()) && data.getCode().equals("0000")) {
            if (data.getData() != null) {
                // The untyped data is serialised back to JSON and parsed again to turn it into a
                // MediaDetailData.
                MediaDetailData mediaBean = GsonUtils.fromJson(GsonUtils.toJson(data.getData()), MediaDetailData.class);
                presenter.mView.showMediaDetailData(mediaBean);
            }
        } else if (data != null && data.getCode() != null && data.getCode().equals("0000013")) {
            ToastUtils.showSuccessToast(data.getMessage());
        }
    }
}
