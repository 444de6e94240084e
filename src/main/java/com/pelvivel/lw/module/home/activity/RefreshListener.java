/*
 * Pull-to-refresh listener in which only load-more does work, fetching further comments through
 * getVideoComment. Release, header move and both refresh callbacks are empty.
 */
package com.pelvivel.lw.module.home.activity;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.util.LogUtils2;

class RefreshListener implements XRefreshView.XRefreshViewListener {

    final VideoInfoActivity activity;

    RefreshListener(VideoInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onLoadMore(boolean isSlience) {
        LogUtils2.logDebug(activity.TAG, "load_more----comment");
        LogUtils2.logDebug("VideoInfoActivity-----commentdata", "1");
        // Load-more before firstLoadComment is set only logs, so comments are not paged before the
        // first load.
        if (activity.firstLoadComment)
            activity.getVideoComment();
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefresh(boolean isPullDown) {
    }
}
