/*
 * Handles the server reply to a feedback submission. Every reply is logged and closes the loading
 * dialog first. Code "0000" clears both image lists, shows a success toast and closes the
 * activity. Any other code shows the server's message, and a null reply does nothing more.
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

class FeedBackSubmitCallback extends LwMainCallback {
    final FeedBackActivity feedBackActivity;

    FeedBackSubmitCallback(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(FeedBackActivity.TAG, "commitSuggestion result:" + GsonUtils.toJson(baseResponse));
        // Dismissed before any check, so a null reply still releases the dialog.
        this.feedBackActivity.dismissLoadingDialog();
        if (baseResponse != null) {
            if (TextUtils.equals(baseResponse.getCode(), "0000")) {
                // Both lists are emptied before finish, so the uploaded object keys and the local
                // picks are not kept on the activity.
                this.feedBackActivity.ossImageList.clear();
                this.feedBackActivity.imageList.clear();
                ToastUtils.showIconToast("提交成功", R.mipmap.right_img);
                this.feedBackActivity.finish();
                return;
            }
            ToastUtils.showSuccessToast(baseResponse.getMessage());
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        LogUtils2.logError(FeedBackActivity.TAG, "error:" + errorMessage);
        // Failure only logs and closes the dialog; no toast is shown.
        this.feedBackActivity.dismissLoadingDialog();
    }
}
