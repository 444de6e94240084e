/*
 * Parses a collection-list response into MyCollectionBean and merges it into the activity's shown
 * list: refreshMode 0 replaces the list and any other value appends to it. Both callbacks first
 * stop the matching refresh or load-more indicator. onResult always ends by notifying the adapter
 * and updating the view. A response code of "a100007" instead posts ReLoginRunnable to the UI
 * thread, which logs the user out.
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.TextUtils;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.MyCollectionBean;

import java.util.List;

class CollectionListCallback extends HttpCallback {
    final CollectionsActivity activity;
    /**
     * 0 marks a pull-to-refresh, whose results replace the list; any other value marks a
     * load-more, whose results are appended.
     */
    final int refreshMode;

    CollectionListCallback(CollectionsActivity activity, int refreshMode) {
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onFailed(Exception e) {
        if (this.refreshMode == 0) {
            this.activity.xRefreshView.stopRefresh();
        } else {
            this.activity.xRefreshView.stopLoadMore();
        }
        this.activity.updateView();
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(CollectionsActivity.TAG, "我的收藏: " + result);
        MyCollectionBean bean = GsonUtils.fromJson(result, MyCollectionBean.class);
        if (refreshMode == 0) {
            activity.xRefreshView.stopRefresh();
        } else {
            activity.xRefreshView.stopLoadMore();
        }
        // Only "0000" counts as success; a null bean or a missing code skips the merge but still
        // reaches the adapter refresh below.
        if ((bean != null) && (bean.getCode() != null) && (bean.getCode().equals("0000"))) {
            activity.currentpageIndex = bean.getPageIndex();
            List<MyCollectionBean.DataBean> data = bean.getData();
            if (refreshMode == 0) {
                activity.mShowCollectionData.clear();
                // getData() may be null here; addAll throws on null, so it is skipped then.
                if (data != null) {
                    activity.mShowCollectionData.addAll(data);
                }
            } else if (data != null) {
                activity.mShowCollectionData.addAll(data);
            }
        } else if ((bean != null) && (TextUtils.equals(bean.getCode(), "a100007"))) {
            activity.runOnUiThread(new ReLoginRunnable(this));
        }
        activity.collectionAdapter.notifyDataSetChanged();
        activity.updateView();
    }
}
