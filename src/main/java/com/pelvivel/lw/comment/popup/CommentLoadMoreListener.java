package com.pelvivel.lw.comment.popup;

import android.support.v7.widget.RecyclerView;

/**
 * Asks the popup for the next page once the comment list can scroll no further down.
 */
class CommentLoadMoreListener extends RecyclerView.OnScrollListener {
    final CommentPopup popup;

    CommentLoadMoreListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only when scrolling stops at the bottom; loadMore itself drops the call while a
        // page loads or all are shown.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            popup.loadMore();
        }
    }
}
