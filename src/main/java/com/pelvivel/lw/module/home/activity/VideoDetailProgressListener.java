/*
 * Reports seeks on the detail page's player controller as NiuBuriedManager play events. A forward
 * seek becomes play_4 and a backward seek becomes play_5. The seek's duration, start and end
 * strings are passed through unchanged. Media id, label, duration, title, URL and category come
 * from the shared VideoDetailActivity.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class VideoDetailProgressListener implements StandardVideoController.onProgressListener {
    final VideoDetailActivity activity;

    VideoDetailProgressListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekProgress(String position, String end, String duration, boolean isForward) {
        // The two branches differ only in event code and action label. Argument order is media
        // duration, seek duration, position, then end.
        if (isForward) {
            NiuBuriedManager.getInstance().trackPlayEvent("play_4", "short_video_detail", "短视频详情",
                    activity.showMedia.getId(), activity.mLabel,
                    activity.showMedia.getDuration(), duration,
                    position, end, "",
                    "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                    "快进", "" + activity.mCategoryId, "0");
        } else {
            NiuBuriedManager.getInstance().trackPlayEvent("play_5", "short_video_detail", "短视频详情",
                    activity.showMedia.getId(), activity.mLabel,
                    activity.showMedia.getDuration(), duration,
                    position, end, "",
                    "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                    "快退", "" + activity.mCategoryId, "0");
        }
    }

    /**
     * Per-tick playback time updates are ignored.
     */
    @Override
    public void playCurrentTime(long currentTime) {

    }
}
