/*
 * Opens the no-interest popup for one list item when its close button is tapped, anchored to that
 * button.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CoverMoreClickListener implements View.OnClickListener {
    final SmallVideoCoverAdapter adapter;
    final Object data;
    final RecyclerView.ViewHolder holder;

    CoverMoreClickListener(SmallVideoCoverAdapter adapter, Object data, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it reflects any removals made after the row was
        // bound.
        adapter.showNoInterestPopup(view, data, holder.getLayoutPosition());
    }
}
