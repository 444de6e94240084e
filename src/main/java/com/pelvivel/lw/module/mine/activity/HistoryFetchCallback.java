/*
 * Handles one page of watch-history results for WatchHistoryActivity; page 0 is a pull-down
 * refresh and any higher page is a load-more. Each reply or failure first ends the matching
 * refresh animation and always finishes with updateView. A success replaces or extends
 * mShowHistoryData and records the page, while code "a100007" hands a logout to
 * ExpiredTokenRunnable on the UI thread.
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.HistoryBean;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class HistoryFetchCallback extends HttpCallback {
    final WatchHistoryActivity activity;
    /**
     * The page this request asked for; it decides which animation stops and whether rows are
     * replaced or appended.
     */
    final int page;

    HistoryFetchCallback(WatchHistoryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onFailed(Exception ex) {
        if (page == 0) {
            activity.xRefreshView.stopRefresh();
        } else {
            activity.xRefreshView.stopLoadMore();
        }
        activity.updateView();
    }

    @Override
    public void onResult(String json, String requestUrl) {
        LogUtils2.logDebug(WatchHistoryActivity.TAG, "onResult 历史记录: " + json);
        if (page == 0) {
            activity.xRefreshView.stopRefresh();
        } else {
            activity.xRefreshView.stopLoadMore();
        }

        HistoryBean historyBean = GsonUtils.fromJson(json, HistoryBean.class);
        if (historyBean != null && "0000".equals(historyBean.getCode())) {
            List<HistoryBean.DataBean> dataBeans = historyBean.getData();
            // The index is written only on success, so after a failed load-more it stays put and
            // the next load-more asks for the same page again.
            activity.currentpageIndex = page;
            if (page == 0) {
                activity.mShowHistoryData.clear();
                activity.mShowHistoryData.addAll(dataBeans);
                activity.xRefreshView.stopRefresh();
            } else {
                activity.xRefreshView.stopLoadMore();
                activity.mShowHistoryData.addAll(dataBeans);
            }
            activity.historyAdapter.notifyDataSetChanged();
        } else if (historyBean != null && TextUtils.equals(historyBean.getCode(), "a100007")) {
            activity.runOnUiThread(new ExpiredTokenRunnable(this));
        }
        activity.updateView();
    }
}
