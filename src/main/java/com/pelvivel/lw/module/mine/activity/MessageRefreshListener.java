package com.pelvivel.lw.module.mine.activity;

import com.andview.refreshview.XRefreshView;

/**
 * Pull-to-refresh reloads the whole message list. Load-more only runs the default handling and
 * fetches nothing.
 */
class MessageRefreshListener extends XRefreshView.SimpleXRefreshListener {
    final MessageActivity messageActivity;

    MessageRefreshListener(MessageActivity MessageActivity) {
        this.messageActivity = MessageActivity;
    }

    @Override
    public void onLoadMore(boolean z) {
        super.onLoadMore(z);
    }

    @Override
    public void onRefresh(boolean z) {
        super.onRefresh(z);
        this.messageActivity.getMessageData();
    }
}
