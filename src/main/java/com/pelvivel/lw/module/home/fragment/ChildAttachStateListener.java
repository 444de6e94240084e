/*
 * Stops inline video playback and hides the native ad container when a list row is detached from
 * the window, so a recycled row neither keeps playing nor shows a stale ad. Rows that lack either
 * view are skipped by the null checks.
 */
package com.pelvivel.lw.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
    final VideoListFragment videoListFragment;
    ChildAttachStateListener(VideoListFragment fragment) {
        this.videoListFragment = fragment;
    }
    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        IjkVideoView ijkPlayer = view.findViewById(R.id.video_player);
        NativeAdContainer container = view.findViewById(R.id.video_item_ad_content);
        // A player in full screen is left untouched, so detaching its row does not interrupt
        // full-screen playback.
        if (ijkPlayer != null && !ijkPlayer.isFullScreen()) {
            ijkPlayer.setNeedReset(false);
            ijkPlayer.clearAdInfo();
            ijkPlayer.stopPlayback();
        }
        if(container!=null){
            container.setVisibility(View.GONE);
        }
    }
}
