/*
 * Forwards a click to the adapter's listener as onCollectionVideo, passing the holder's
 * collectButton; nothing happens when no listener is set.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

class CollectionClickListener implements View.OnClickListener {
    final private VideoInfoAdapter adapter;
    final private VideoInfoAdapter.DetailViewHolder holder;

    CollectionClickListener(VideoInfoAdapter adapter, VideoInfoAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCollectionVideo(holder.collectButton);
        }
    }
}
