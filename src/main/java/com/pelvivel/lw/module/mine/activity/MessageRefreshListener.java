/*
 * Pull-down refresh calls getMessageData to refetch messages. Load-more only runs the base class
 * behavior, so the message list has no paging.
 */
package com.pelvivel.lw.module.mine.activity;

import com.andview.refreshview.XRefreshView;

class MessageRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final MessageActivity messageActivity;

    MessageRefreshListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        super.onLoadMore(isSilence);
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        super.onRefresh(isPullDown);
        this.messageActivity.getMessageData();
    }
}
