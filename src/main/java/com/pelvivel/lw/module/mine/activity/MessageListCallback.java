/*
 * Loads the user's message list. A "0000" reply with data is parsed into MessageBean items, which
 * replace the contents of mMsgList, and the recycler is then notified. Any other code, or missing
 * data, shows the server's message. Every path ends by calling showEmpty and stopRefresh, on
 * failure as well.
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.MessageBean;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

import java.util.ArrayList;

class MessageListCallback extends LwMainCallback {
    final MessageActivity messageActivity;

    MessageListCallback(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MessageActivity.TAG, "getUserMessage:" + GsonUtils.toJson(baseResponse));
        if (baseResponse != null) {
            if (!TextUtils.equals(baseResponse.getCode(), "0000") || baseResponse.getData() == null) {
                ToastUtils.showSuccessToast(baseResponse.getMessage());
            } else {
                // The data is turned back into a string with toString and parsed as a JSON list. A
                // null parse result leaves the old messages in place.
                ArrayList fromJsonList = GsonUtils.fromJsonList(baseResponse.getData().toString(), MessageBean.class);
                if (fromJsonList != null) {
                    // Contents are replaced in place rather than by assigning a new list, so
                    // anything holding mMsgList sees the new items.
                    this.messageActivity.mMsgList.clear();
                    this.messageActivity.mMsgList.addAll(fromJsonList);
                    // Guarded because the recycler view may not be bound yet; the list is still
                    // filled either way.
                    if (this.messageActivity.mMsgRecycleView != null) {
                        this.messageActivity.mMsgRecycleView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
        // Reached for null replies and error codes too, so the empty state and the refresh
        // indicator are always updated.
        this.messageActivity.showEmpty();
        this.messageActivity.stopRefresh();
    }

    @Override
    public void onFailed(String errorMessage) {
        LogUtils2.logError(MessageActivity.TAG, "getUserMessage:" + errorMessage);
        this.messageActivity.stopRefresh();
        this.messageActivity.showEmpty();
    }
}
