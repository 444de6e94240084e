package com.pelvivel.lw.module.smallvideo.fragment;

import com.andview.refreshview.XRefreshView;

/**
 * Pull down reloads the grid's first page, load more asks for the next one.
 */
class SmallRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final SmallVideoFragment fragment;

    SmallRefreshListener(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // Both flags are unused: every refresh reloads the first page, and every load-more asks
        // for the next one.
        fragment.refresh();
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        fragment.loadMore();
    }
}
