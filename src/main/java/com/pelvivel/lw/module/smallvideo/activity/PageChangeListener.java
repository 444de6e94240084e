/*
 * Reacts to paging in the small-video pager, keeping SmallVideoManager's detail index in step and
 * reporting play events. Releasing a page that holds display type 0 emits play_2 and play_11 with
 * the player's current position. Selecting a new page either refreshes the UI for the current
 * video or, for other display types, stops playback and calls updateAdItem. It then emits play_10
 * when the selected page is type 0.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.TimeUtils;

class PageChangeListener implements OnViewPagerListener {
    final SmallVideoActivity activity;

    PageChangeListener(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete(int position) {
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "small details Pager release isNext:" + isNext + " position:" + position +" current:"+ SmallVideoManager.INSTANCE.getDetailIndex());
            // Range-checked because the per-position lookups below index the display list;
            // positions out of range report nothing. Both events read position and URL from
            // mIjkVideoView at the moment of release.
            if (position >= 0 && position < SmallVideoManager.INSTANCE.getDisplaySize()) {
                if (SmallVideoManager.INSTANCE.getDisplayTypeAt(position) == 0) {
                    NiuBuriedManager.getInstance().trackPlayEvent("play_2", "video", "小视频", SmallVideoManager.INSTANCE.getVideoIdAt(position),"小视频",TimeUtils.formatDuration(activity.mIjkVideoView.getCurrentPosition()),"","","","",""+SmallVideoManager.INSTANCE.getDurationAt(position),SmallVideoManager.INSTANCE.getTitleAt(position),activity.mIjkVideoView.getmCurrentUrl(),activity.mIjkVideoView.score,"暂停播放","","1");
                    NiuBuriedManager.getInstance().trackPlayEvent("play_11", "video", "小视频", SmallVideoManager.INSTANCE.getVideoIdAt(position),"小视频",TimeUtils.formatDuration(activity.mIjkVideoView.getCurrentPosition()),"","","","",""+SmallVideoManager.INSTANCE.getDurationAt(position),SmallVideoManager.INSTANCE.getTitleAt(position),activity.mIjkVideoView.getmCurrentUrl(),activity.mIjkVideoView.score,"未完关闭","","1");
                }
            }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        LogUtils2.logDebug(SmallVideoActivity.TAG, "small onPageSelected----" + position + " isBottom:" + isBottom);
        // Single-video mode ignores page changes entirely and leaves the detail index untouched.
        if (this.activity.isSingleVideoMode) {
            return;
        }
        // Selecting the page that is already current does nothing, so a repeated callback neither
        // refreshes nor reports again.
        if (SmallVideoManager.INSTANCE.getDetailIndex() == position) {
            return;
        }
        // Set before the detail lookups below, which take no position argument.
        SmallVideoManager.INSTANCE.setDetailIndex(position);
        if (SmallVideoManager.INSTANCE.getDisplayTypeAtDetail() == 0) {
            this.activity.refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId());
        } else {
            this.activity.stopPlay();
            this.activity.updateAdItem(position);
        }
        // play_10 is reported after the refresh or stop above, so its position and URL are read
        // from mIjkVideoView after that step.
        if (position >= 0 && position < SmallVideoManager.INSTANCE.getDisplaySize()) {
            if (SmallVideoManager.INSTANCE.getDisplayTypeAt(position) == 0) {
                NiuBuriedManager.getInstance().trackPlayEvent("play_10", "video", "小视频", SmallVideoManager.INSTANCE.getVideoIdAt(position),"小视频",TimeUtils.formatDuration(activity.mIjkVideoView.getCurrentPosition()),"","","","",""+SmallVideoManager.INSTANCE.getDurationAt(position),SmallVideoManager.INSTANCE.getTitleAt(position),activity.mIjkVideoView.getmCurrentUrl(),activity.mIjkVideoView.score,"上划查看","","1");

            }
        }
    }
}
