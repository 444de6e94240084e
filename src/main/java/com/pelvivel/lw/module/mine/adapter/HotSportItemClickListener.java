/*
 * Forwards a click on one row of HotSportAdapter to that adapter's clickListener. The row's
 * holder, position and CmGameConfigData are captured when the listener is created and passed on
 * unchanged.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;

class HotSportItemClickListener implements View.OnClickListener {
    final HotSportAdapter adapter;

    final RecyclerView.ViewHolder holder;

    final int position;

    final CmGameConfigData data;

    HotSportItemClickListener(HotSportAdapter adapter, RecyclerView.ViewHolder holder, int position, CmGameConfigData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time rather than captured. A listener set or
        // cleared after binding still takes effect, and nothing happens while it is null.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(this.holder, this.position, this.data);
        }
    }
}
