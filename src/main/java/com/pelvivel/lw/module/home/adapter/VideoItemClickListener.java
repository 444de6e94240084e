/*
 * Forwards a tap on a video list row to the adapter's OnItemClickListener with the holder, video
 * and position captured at bind time.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;

class VideoItemClickListener implements View.OnClickListener{
    final MediaBean mediaBean;
    final VideoInfoAdapter adapter;
    final int position;
    final VideoInfoAdapter.ListViewHolder holder;

    VideoItemClickListener(VideoInfoAdapter adapter,VideoInfoAdapter.ListViewHolder holder, MediaBean mediaBean, int position){
        this.adapter=adapter;
        this.holder=holder;
        this.mediaBean = mediaBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder, mediaBean, position);
        }
    }
}
