/*
 * Records which MediaBean items the user scrolled past in the detail list and reports them once
 * scrolling stops. Dragging clears the id and title lists and, once per gesture, saves the first
 * and last visible positions. onScrolled keeps isUpScroll matched to the latest dy. When scrolling
 * goes idle, the listener moves the edge of the range on the scroll side and collects the ids and
 * titles inside it. It then uploads them as click_7 or click_6. All positions, lists and flags
 * live on VideoDetailActivity.
 */
package com.pelvivel.lw.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.util.LogUtils2;

class VideoDetailScrollListener extends RecyclerView.OnScrollListener {
    final VideoDetailActivity activity;

    VideoDetailScrollListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//开始拖动
            //开始滚动
            activity.showMediaIds.clear();
            activity.showMediaTitles.clear();
            // onceScroll lets only the first DRAGGING state of a gesture save the starting range.
            // It is reset to false on IDLE.
            if (!activity.onceScroll) {
                activity.firstItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
                activity.lastItemPosition = activity.layoutManager.findLastVisibleItemPosition();
                activity.onceScroll = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {//开始静止
            activity.onceScroll = false;
            // Only the leading edge moves, so the range spans both the starting view and the final
            // view. For example, start 3..6 and scroll up until 9..12 is visible: the range
            // becomes 3..12.
            if (activity.isUpScroll) {
                activity.lastItemPosition = activity.layoutManager.findLastVisibleItemPosition();
            } else {
                activity.firstItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
            }
            // Ranges wider than 100 positions skip both collection and upload.
            if (activity.lastItemPosition - activity.firstItemPosition <= 100){
                 for (int i = activity.firstItemPosition; i <= activity.lastItemPosition; i++) {
                    LogUtils2.logDebug(activity.TAG,"new state---->"+"i"+i);
                    // Index 0 is never collected, and indexes past the end of data are skipped.
                    if (i>0&&i<activity.data.size()){
                        if (activity.data.get(i)instanceof MediaBean){
                            MediaBean mediaBean= (MediaBean) activity.data.get(i);
                            activity.showMediaIds.add(mediaBean.getId());
                            activity.showMediaTitles.add(mediaBean.getTitle());
                        }
                    }
                }
                // An upload needs at least one collected item and id and title lists of equal
                // size.
                if (activity.showMediaIds.size() > 0 && activity.showMediaTitles.size() > 0 && activity.showMediaTitles.size() == activity.showMediaIds.size()) {
                     if (activity.isUpScroll){
                         activity.uploadNiuBuriedData("click_7", "上划");
                     } else {
                         activity.uploadNiuBuriedData("click_6","下划");
                     }
                 }
                LogUtils2.logDebug(activity.TAG,"new state---->" + newState + "showMediaIds--->" + activity.showMediaIds.toString());
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy >= 0) {
            // A dy of zero counts as an upward scroll.
            activity.isUpScroll = true;
        } else {
            activity.isUpScroll = false;
        }
    }
}
