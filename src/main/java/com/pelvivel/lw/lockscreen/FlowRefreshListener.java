/*
 * Forwards the refresh view's gestures to getDaGuanData, passing (true, false) for a pull-down
 * refresh and (false, true) for loading more; the isSilence and isPullDown flags are ignored.
 */
package com.pelvivel.lw.lockscreen;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.util.LogUtils2;

class FlowRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final VideoFlowListFragment fragment;

    FlowRefreshListener(VideoFlowListFragment videoFlowListFragment) {
        this.fragment = videoFlowListFragment;
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        LogUtils2.logDebug(this.fragment.TAG, "loadMore");
        this.fragment.getDaGuanData(false, true);
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        this.fragment.getDaGuanData(true, false);
    }
}
