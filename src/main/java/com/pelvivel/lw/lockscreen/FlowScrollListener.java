/*
 * Reports which list rows the user scrolled past, once per gesture. onScrolled keeps the latest
 * direction in the fragment's isUpScroll. When a drag starts, the visible range is saved; at the
 * idle state the edge on the side scrolled toward is moved. The ids and titles of the HomeMedia
 * rows in that range then go into the fragment's lists before one event is sent.
 */
package com.pelvivel.lw.lockscreen;

import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.util.LogUtils2;

class FlowScrollListener extends RecyclerView.OnScrollListener {
    final VideoFlowListFragment fragment;

    FlowScrollListener(VideoFlowListFragment videoFlowListFragment) {
        this.fragment = videoFlowListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils2.logDebug(this.fragment.TAG, "dy---->state" + newState);
        // Without a layout manager no positions can be read, so the state change is ignored.
        if (this.fragment.layoutManager == null) {
            return;
        }
        // The start range is captured only on the first drag of a gesture, because onceScroll
        // stays true until the next idle.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Emptied on each drag, so each report holds only the rows of its own gesture.
            this.fragment.showMediaIds.clear();
            this.fragment.showMediaTitles.clear();
            if (!this.fragment.onceScroll) {
                this.fragment.firstItemPosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
                this.fragment.lastItemPosition = this.fragment.layoutManager.findLastVisibleItemPosition();
                this.fragment.onceScroll = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.onceScroll = false;
            // Only the edge in the scroll direction is updated, and the other edge keeps its
            // drag-start value. Example: a drag that starts with rows 3 to 5 visible and scrolls
            // forward until rows 10 to 12 show gives first 3 and last 12, so rows 3 to 12 are
            // reported.
            if (this.fragment.isUpScroll) {
                this.fragment.lastItemPosition = this.fragment.layoutManager.findLastVisibleItemPosition();
            } else {
                this.fragment.firstItemPosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
            }
            LogUtils2.logDebug(this.fragment.TAG, "firstItemPosition---->" + this.fragment
                    .firstItemPosition + "   lastItemPosition---->" + this.fragment.lastItemPosition + "   datasize---->" + this.fragment.data
                    .size());
            // A negative position, or a range whose last row is not after its first (a single
            // row), sends no event.
            if (this.fragment.firstItemPosition < 0 || this.fragment.lastItemPosition < 0 || this.fragment.lastItemPosition <= this.fragment
                    .firstItemPosition) {
                return;
            }
            // Ranges spanning more than 100 positions are skipped entirely, event included.
            if (this.fragment.lastItemPosition - this.fragment.firstItemPosition <= 100) {
                for (int position = this.fragment.firstItemPosition; position <= this.fragment.lastItemPosition; position++) {
                    LogUtils2.logDebug(this.fragment.TAG, "new state---->i" + position);
                    // Rows past the end of data and rows that are not HomeMedia are left out.
                    if (position < this.fragment.data.size() && (this.fragment.data.get(position) instanceof HomeMedia)) {
                        HomeMedia newsArticle = (HomeMedia) this.fragment.data.get(position);
                        this.fragment.showMediaIds.add(newsArticle.getId());
                        this.fragment.showMediaTitles.add(newsArticle.getTitle());
                    }
                }
                if (this.fragment.isUpScroll) {
                    this.fragment.uploadNiuBuriedData("click_7", "上划");
                } else {
                    this.fragment.uploadNiuBuriedData("click_6", "下划");
                }
                LogUtils2.logDebug(this.fragment.TAG, "firstItemPosition---->" + this.fragment
                        .firstItemPosition + "lastItemPosition---->" + this.fragment.lastItemPosition + "showMediaIds--->" + this.fragment
                        .showMediaTitles.toString());
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtils2.logDebug(this.fragment.TAG, "dy---->" + dy);
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero counts as scrolling up, toward later rows.
        if (dy >= 0) {
            this.fragment.isUpScroll = true;
        } else {
            this.fragment.isUpScroll = false;
        }
    }
}
