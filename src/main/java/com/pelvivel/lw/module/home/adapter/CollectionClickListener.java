package com.pelvivel.lw.module.home.adapter;

import android.view.View;

/**
 * Passes the tap on to the adapter's listener with the collect button. With no listener set, the
 * tap is ignored.
 */
class CollectionClickListener implements View.OnClickListener {
    final private VideoInfoAdapter outer;
    final private VideoInfoAdapter.DetailViewHolder holder;

    CollectionClickListener(VideoInfoAdapter outer, VideoInfoAdapter.DetailViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onCollectionVideo(holder.collectButton);
        }
    }
}
