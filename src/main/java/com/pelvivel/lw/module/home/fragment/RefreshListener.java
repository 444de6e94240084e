/*
 * Connects pull-to-refresh gestures to data loading: pulling down calls getDaGuanData with (true,
 * false) and loading more calls it with (false, true), the two flags selecting a refresh or an
 * append.
 */
package com.pelvivel.lw.module.home.fragment;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.util.LogUtils2;

class RefreshListener extends XRefreshView.SimpleXRefreshListener {
    final VideoListFragment videoListFragment;

    RefreshListener(VideoListFragment fragment) {
        this.videoListFragment = fragment;
    }


    @Override
    public void onRefresh(boolean isPullDown) {
        videoListFragment.getDaGuanData(true, false);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        LogUtils2.logDebug(this.videoListFragment.TAG, "loadMore");
        this.videoListFragment.getDaGuanData(false, true);
    }
}
