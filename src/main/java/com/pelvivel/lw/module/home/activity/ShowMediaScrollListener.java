/*
 * Tracks which media items the user scrolled past in the activity's list. onScrolled records
 * direction in isUpScroll. When a drag starts, the id and title lists are cleared and the visible
 * range is captured once per gesture. When scrolling stops, the edge in the scroll direction is
 * updated, MediaBean items in the range are collected, and one click_7 or click_6 event is
 * uploaded.
 */
package com.pelvivel.lw.module.home.activity;

import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.util.LogUtils2;

class ShowMediaScrollListener extends RecyclerView.OnScrollListener {
    final VideoInfoActivity activity;

    ShowMediaScrollListener(VideoInfoActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.showMediaIds.clear();
                activity.showMediaTitles.clear();
                // onceScroll stops repeated DRAGGING states in one gesture from moving the
                // starting range. IDLE clears it.
                if (!activity.onceScroll) {
                    activity.firstItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
                    activity.lastItemPosition = activity.layoutManager.findLastVisibleItemPosition();
                    activity.onceScroll = true;
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.onceScroll = false;
                // Only the edge in the scroll direction moves, so the range spans from the
                // starting screen to the ending screen. Example: first 3 and last 6 at drag, then
                // idle with isUpScroll and last visible 12, gives 3..12.
                if (activity.isUpScroll) {
                    activity.lastItemPosition = activity.layoutManager.findLastVisibleItemPosition();
                } else {
                    activity.firstItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
                }
                // Ranges wider than 100 items skip collection and upload, so the lists stay as
                // cleared at DRAGGING.
                if ((activity.lastItemPosition - activity.firstItemPosition) <= 100) {
                    for (int i = activity.firstItemPosition; i <= activity.lastItemPosition; i++) {
                        LogUtils2.logDebug(activity.TAG, "new state---->" + "i" + i);
                        // Index 0 and indices past the end of data are skipped, as are entries
                        // that are not MediaBean.
                        if (i > 0 && i < activity.data.size()) {
                            if (activity.data.get(i) instanceof MediaBean) {
                                MediaBean mediaBean = (MediaBean) activity.data.get(i);
                                activity.showMediaIds.add(mediaBean.getId());
                                activity.showMediaTitles.add(mediaBean.getTitle());
                            }
                        }
                    }
                    // Uploads only when something was collected. Ids and titles are added
                    // together, so their sizes match.
                    if (activity.showMediaIds.size() > 0 && activity.showMediaTitles.size() > 0 && activity.showMediaTitles.size() == activity.showMediaIds.size()) {
                        if (activity.isUpScroll) {
                            activity.uploadNiuBuriedData("click_7", "上划");
                        } else {
                            activity.uploadNiuBuriedData("click_6", "下划");
                        }
                    }
                    LogUtils2.logDebug(activity.TAG, "new state---->" + newState + "showMediaIds--->" + activity.showMediaIds.toString());
                }

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy >= 0) {
            // A dy of 0 also counts as upward.
            activity.isUpScroll = true;
        } else {
            activity.isUpScroll = false;
        }
    }
}
