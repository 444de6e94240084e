/*
 * Reports which recommended videos a swipe brought into view. onScrolled records the direction in
 * the fragment's isUpScroll. A drag start snapshots the first and last visible positions, and on
 * idle the edge in the direction of travel is refreshed so the range covers everything passed. Ids
 * and titles of cover entries in that range fill showMediaIds and showMediaTitles before an up or
 * down swipe event is uploaded.
 */
package com.pelvivel.lw.module.smallvideo.fragment;

import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.module.smallvideo.model.VideoOrAdData;
import com.pelvivel.lw.util.LogUtils2;

class SmallVideoScrollListener extends RecyclerView.OnScrollListener {
    final SmallVideoFragment fragment;

    SmallVideoScrollListener(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.layoutManager == null) {
            return;
        }
        // The lists are cleared at every drag start, but positions are taken once per gesture. A
        // drag that resumes during a fling keeps the first snapshot until IDLE resets onceScroll.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.showMediaIds.clear();
            fragment.showMediaTitles.clear();
            if (!fragment.onceScroll) {
                fragment.firstItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
                fragment.lastItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
                fragment.onceScroll = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.onceScroll = false;
            // Example: items 3 to 5 are visible at drag start and an upward swipe stops with item
            // 9 last, so the range becomes 3 to 9.
            if (fragment.isUpScroll) {
                fragment.lastItemPosition = fragment.layoutManager.findLastVisibleItemPosition();
            } else {
                fragment.firstItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
            }
            if (fragment.firstItemPosition >= 0 && fragment.lastItemPosition >= 0) {
                // A single-item range (first equal to last), or one wider than 100 positions,
                // sends nothing.
                if (fragment.lastItemPosition > fragment.firstItemPosition && (fragment.lastItemPosition - fragment.firstItemPosition) <= 100) {
                    for (int i = fragment.firstItemPosition; i <= fragment.lastItemPosition; i++) {
                        LogUtils2.logDebug(SmallVideoFragment.TAG, "new state---->i" + i);
                        // Positions at or past the end of the recommend list are skipped, and so
                        // are entries holding other data types.
                        if (i < SmallVideoManager.INSTANCE.getRecommendList().size() && SmallVideoManager.INSTANCE.getRecommendList().get(i).getData() instanceof SmallVideoListData.VideoCoverInfo) {
                            SmallVideoListData.VideoCoverInfo videoCoverInfo = (SmallVideoListData.VideoCoverInfo) SmallVideoManager.INSTANCE.getRecommendList().get(i).getData();
                            fragment.showMediaIds.add(videoCoverInfo.getId());
                            fragment.showMediaTitles.add(videoCoverInfo.getTitle());
                        }
                    }

                    if (fragment.isUpScroll) {
                        fragment.uploadNiuBuriedData("click_7", "上划");
                    } else {
                        fragment.uploadNiuBuriedData("click_6", "下划");
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 also counts as upward.
        if (dy >= 0) {
            fragment.isUpScroll = true;
        } else {
            fragment.isUpScroll = false;
        }
    }
}
