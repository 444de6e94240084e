/*
 * Toggles one feed row's ad panel through ViewToggler when the view is clicked; if the panel is
 * visible at that moment, the adapter's pending handler message 1002 is removed before the toggle.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.util.ViewToggler;

class AdCloseClickListener implements View.OnClickListener {
    final private VideoRecyclerViewAdapter adapter;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    AdCloseClickListener(VideoRecyclerViewAdapter adapter, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The message is removed only when the panel is visible; a hidden panel is toggled with
        // any pending message left in place.
        if (holder.itemAdContent.getVisibility() == View.VISIBLE) {
            adapter.mHandler.removeMessages(1002);
        }
        ViewToggler.create(holder.itemView.getContext(), holder.itemAdContent, 60).toggle();
    }
}
