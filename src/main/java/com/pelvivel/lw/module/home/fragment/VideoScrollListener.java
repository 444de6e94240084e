/*
 * Tracks which media items the user scrolled over and reports them. onScrolled records the
 * direction in isUpScroll, and onScrollStateChanged takes the visible range when a drag starts and
 * extends it on the side scrolled toward when scrolling stops. It then collects ids and titles of
 * HomeMedia items in that range into showMediaIds and showMediaTitles and uploads a tracking
 * event; both lists are cleared at every drag start.
 */
package com.pelvivel.lw.module.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.util.LogUtils2;

class VideoScrollListener extends RecyclerView.OnScrollListener {
    final VideoListFragment videoListFragment;

    VideoScrollListener(VideoListFragment fragment) {
        this.videoListFragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtils2.logDebug(this.videoListFragment.TAG, "dy---->" + dy);
        super.onScrolled(recyclerView, dx, dy);
        // Zero or positive dy counts as upward, meaning the list moves toward later items; a
        // scroll with dy 0 keeps isUpScroll true.
        if (dy >= 0) {
            this.videoListFragment.isUpScroll = true;
        } else {
            this.videoListFragment.isUpScroll = false;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils2.logDebug(this.videoListFragment.TAG, "dy---->state" + newState);
        // Without a layout manager no positions can be read, so the lists are left as they are.
        if (this.videoListFragment.layoutManager == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.videoListFragment.showMediaIds.clear();
            this.videoListFragment.showMediaTitles.clear();
            // onceScroll makes the start range be taken only once per gesture; a second drag
            // before the list goes idle keeps the first range, and the idle branch resets it.
            if (!this.videoListFragment.onceScroll) {
                this.videoListFragment.firstItemPosition = this.videoListFragment.layoutManager.findFirstVisibleItemPosition();
                this.videoListFragment.lastItemPosition = this.videoListFragment.layoutManager.findLastVisibleItemPosition();
                this.videoListFragment.onceScroll = true;
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.videoListFragment.onceScroll = false;
            // Only the edge in the scroll direction is refreshed: scrolling up from rows 3 to 7
            // until rows 10 to 14 show keeps first at 3 and sets last to 14, so the range 3 to 14
            // covers every row passed over.
            if (this.videoListFragment.isUpScroll) {
                this.videoListFragment.lastItemPosition = this.videoListFragment.layoutManager.findLastVisibleItemPosition();
            } else {
                this.videoListFragment.firstItemPosition = this.videoListFragment.layoutManager.findFirstVisibleItemPosition();
            }
            LogUtils2.logDebug(this.videoListFragment.TAG, "firstItemPosition---->" + this.videoListFragment.firstItemPosition + "   lastItemPosition---->" + this.videoListFragment.lastItemPosition + "   datasize---->" + this.videoListFragment.data.size());
            // The range is used only when both ends are valid, last exceeds first and the span is
            // at most 100 rows; a single visible row, where first equals last, is skipped and no
            // event is sent.
            if (this.videoListFragment.firstItemPosition >= 0 && this.videoListFragment.lastItemPosition >= 0
                    && this.videoListFragment.lastItemPosition > this.videoListFragment.firstItemPosition && this.videoListFragment.lastItemPosition - this.videoListFragment.firstItemPosition <= 100) {
                for (int i = this.videoListFragment.firstItemPosition; i <= this.videoListFragment.lastItemPosition; i++) {
                    LogUtils2.logDebug(this.videoListFragment.TAG, "new state---->i" + i);

                    // Positions past the end of data are ignored, and rows that are not HomeMedia
                    // add nothing.
                    if (i < this.videoListFragment.data.size()) {
                        if (this.videoListFragment.data.get(i) instanceof HomeMedia) {
                            HomeMedia media = (HomeMedia) this.videoListFragment.data.get(i);
                            this.videoListFragment.showMediaIds.add(media.getId());
                            this.videoListFragment.showMediaTitles.add(media.getTitle());
                        }
                    }
                }
                // The event id follows the direction: upward scrolling sends click_7, downward
                // sends click_6.
                if (this.videoListFragment.isUpScroll) {
                    this.videoListFragment.uploadNiuBuriedData("click_7", "上划");
                } else {
                    this.videoListFragment.uploadNiuBuriedData("click_6", "下划");
                }
                LogUtils2.logDebug(this.videoListFragment.TAG, "firstItemPosition---->" + this.videoListFragment.firstItemPosition + "lastItemPosition---->" + this.videoListFragment.lastItemPosition + "showMediaIds--->" + this.videoListFragment.showMediaTitles.toString());

            }

        }
    }
}
