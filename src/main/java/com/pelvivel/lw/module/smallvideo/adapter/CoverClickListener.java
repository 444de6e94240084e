/*
 * Opens a small-video item when its cover image is tapped, passing the holder, its current
 * position and that position's item type to the adapter's item-click listener.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.view.View;

import com.pelvivel.qukan.video.R;

class CoverClickListener implements View.OnClickListener {
    final SmallVideoCoverAdapter adapter;
    final SmallVideoCoverAdapter.CoverViewHolder holder;

    CoverClickListener(SmallVideoCoverAdapter adapter, SmallVideoCoverAdapter.CoverViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.small_video_img && adapter.onItemClickListener != null) {
                // The position is read at tap time, so it matches where the row sits now rather
                // than where it was bound.
                adapter.onItemClickListener.onItemClick(holder,holder.getLayoutPosition(),adapter.getAdapterItemViewType(holder.getLayoutPosition()));
        }
    }
}
