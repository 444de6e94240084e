/*
 * Reports seek gestures from the video controller as tracking events: play_4 for forward seeks and
 * play_5 for backward ones. Each carries the controller's position, end and duration strings plus
 * media id, label, title, URL and category from the activity. playCurrentTime ignores progress
 * ticks.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class SeekProgressListener implements StandardVideoController.onProgressListener {

    final VideoInfoActivity activity;

    SeekProgressListener(VideoInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void playCurrentTime(long position) {
    }

    @Override
    public void onSeekProgress(String position, String end, String duration, boolean isForward) {
        if (isForward) {
            // Media duration comes first, then the controller's duration, position and end. Only
            // the event name and direction label differ from the backward branch.
            NiuBuriedManager.getInstance().trackPlayEvent("play_4", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, activity.showMedia.getDuration(), duration, position, end, "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "快进", activity.categoryId + "", "0");
        } else {
            NiuBuriedManager.getInstance().trackPlayEvent("play_5", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, activity.showMedia.getDuration(), duration, position, end, "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "快退", activity.categoryId + "", "0");
        }

    }
}
