/*
 * Stops the player in a list row as soon as that row is detached from the window, so playback does
 * not continue in rows scrolled off screen.
 */
package com.pelvivel.lw.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.qukan.video.R;

class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final VideoFlowListFragment fragment;

    VideoDetachListener(VideoFlowListFragment videoFlowListFragment) {
        this.fragment = videoFlowListFragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        IjkVideoView videoView = view.findViewById(R.id.video_player);
        // Rows without a player are ignored, and a player in full-screen mode keeps playing.
        if (videoView != null && !videoView.isFullScreen()) {
            videoView.setNeedReset(false);
            videoView.clearAdInfo();
            videoView.stopPlayback();
        }
    }
}
