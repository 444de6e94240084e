/*
 * Forwards each click from the small-video list to a SmallVideoActivity method, logging first for
 * three of the four actions. It holds no state beyond the activity reference.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.view.View;

import com.pelvivel.lw.module.smallvideo.adapter.SmallVideoAdapter;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Routes adapter actions to the activity. onWriteCommentClick opens the comment input dialog,
 * onCommentListClick shows the comment list anchored at the clicked view, and onCollectClick calls
 * onConnectionsStateChanged.
 */
class CommentActionListener implements SmallVideoAdapter.OnVideoActionListener {
    final SmallVideoActivity activity;

    CommentActionListener(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWriteCommentClick(int position) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "-----small onSendComment-----");
        this.activity.showInputDialog();
    }

    @Override
    public void onCommentListClick(View view, int position) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "-----small onShowCommentList-----");
        // The comment popup is skipped once the activity is finishing, while the other three
        // actions run regardless.
        if (!this.activity.isFinishing()) {
            this.activity.commentPopWindow.showCommentList(view);
        }
    }

    @Override
    public void onPraiseClick(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "-----small onPraise-----");
        this.activity.praiseVideo(viewHolder);
    }

    @Override
    public void onCollectClick(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {
        this.activity.onConnectionsStateChanged(viewHolder);
    }
}
