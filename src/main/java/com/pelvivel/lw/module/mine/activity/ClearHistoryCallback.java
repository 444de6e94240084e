/*
 * Handles the reply to a clear-history request for WatchHistoryActivity. A parsed success code
 * empties the shown history list and refreshes its adapter, and updateView runs after every reply
 * and every failure.
 */
package com.pelvivel.lw.module.mine.activity;

import android.util.Log;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.DeleteHistoryBean;
import com.pelvivel.lw.util.GsonUtils;

class ClearHistoryCallback extends HttpCallback {
    final WatchHistoryActivity activity;

    ClearHistoryCallback(WatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json, String requestUrl) {
        Log.e("onResult", "清空历史记录: " + json);
        DeleteHistoryBean deleteHistoryBean = GsonUtils.fromJson(json, DeleteHistoryBean.class);
        // Only code "0000" clears anything; a null parse or any other code leaves the list as it
        // was.
        if (deleteHistoryBean != null && "0000".equals(deleteHistoryBean.getCode())) {
            activity.mShowHistoryData.clear();
            activity.historyAdapter.notifyDataSetChanged();
        }
        activity.updateView();
    }

    @Override
    public void onFailed(Exception e) {
        activity.updateView();
    }
}
