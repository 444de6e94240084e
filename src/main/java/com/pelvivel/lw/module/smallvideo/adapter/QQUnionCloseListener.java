/*
 * Opens the no-interest popup when the close icon of an ad-container row is tapped, reading the
 * row's position from the holder at tap time.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class QQUnionCloseListener implements View.OnClickListener {
    final SmallVideoCoverAdapter adapter;
    final Object data;
    final RecyclerView.ViewHolder holder;

    QQUnionCloseListener(SmallVideoCoverAdapter adapter, Object data, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.showNoInterestPopup(v, data, holder.getLayoutPosition());
    }
}
