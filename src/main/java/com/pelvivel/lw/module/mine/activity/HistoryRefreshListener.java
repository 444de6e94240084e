/*
 * Turns pull-down and load-more gestures on the XRefreshView into watch-history requests for the
 * current user, with the page number kept in the activity's currentpageIndex.
 */
package com.pelvivel.lw.module.mine.activity;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.LogUtils2;

class HistoryRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final WatchHistoryActivity activity;

    HistoryRefreshListener(WatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        super.onRefresh(isPullDown);
        // The index is reset before the request, so a load-more made before the refresh reply
        // arrives already asks for page 1.
        activity.currentpageIndex = 0;
        activity.getHistoryData(UserSession.getUserId(), 0);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        super.onLoadMore(isSilence);
        LogUtils2.logDebug(WatchHistoryActivity.TAG, "currentpageIndex:" + activity.currentpageIndex);
        // Asks for the next page; the index moves on only when the page comes back. From 2, a
        // load-more asks for 3.
        activity.getHistoryData(UserSession.getUserId(), activity.currentpageIndex + 1);
    }

    @Override
    public void onRelease(float direction) {
        super.onRelease(direction);
    }
}
