/*
 * Loads more recommended videos when the user stops scrolling at the bottom of the list, except in
 * single-video mode.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.LogUtils2;

/**
 * 视频滚动处理器
 */
class VideoScrollHandler extends RecyclerView.OnScrollListener {
    
    final SmallVideoActivity activity;
    
    VideoScrollHandler(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !activity.isSingleVideoMode) {
            int count = recyclerView.getChildCount();
            // canScrollVertically(1) asks about scrolling down, so a false result with children
            // present means the list rests at its bottom edge. An empty list never triggers a
            // load.
            if (count > 0 && !recyclerView.canScrollVertically(1)) {
                LogUtils2.logDebug(SmallVideoActivity.TAG, "comment list has ended");
                // Playback is stopped before the next page is requested.
                activity.stopPlay();
                SmallVideoManager.INSTANCE.loadRecommend(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
