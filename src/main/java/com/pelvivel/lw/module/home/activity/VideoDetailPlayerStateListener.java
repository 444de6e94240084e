/*
 * Turns the detail page player's mode and playback-state callbacks into NiuBuriedManager play
 * events. Each event reads the current media, label, category id and the player's title and URL
 * from the shared VideoDetailActivity. Normal and full-screen modes and the playing, paused,
 * start-click, resume, completed and replay states each map to fixed event codes and action
 * labels. On completion the listener also asks the presenter to update the video's score. It uses
 * the activity's updateVideoId so that the same id is not sent twice in a row. Both callbacks skip
 * tracking while activity.showMedia is null.
 */
package com.pelvivel.lw.module.home.activity;

import android.text.TextUtils;

import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.TimeUtils;

class VideoDetailPlayerStateListener implements OnVideoViewStateChangeListener {
    final VideoDetailActivity activity;

    VideoDetailPlayerStateListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case BaseIjkVideoView.PLAYER_NORMAL:
                // Returning to the small player is the only event in this listener that passes the
                // player's oncePlayId. Every other event sends an empty string in that slot.
                if (activity.showMedia != null) {
                    NiuBuriedManager.getInstance().trackPlayEvent("play_9", "short_video_detail", "短视频详情",
                            activity.showMedia.getId(), activity.mLabel,
                            "", "",
                            "", "", activity.mVideoPlayer.oncePlayId,
                            "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                            "返回小屏", "" + activity.mCategoryId, "0");
                }
                break;
            // Rotating into full screen sends two events in order: play_12 for the rotation, then
            // play_8 for entering full screen. Both are skipped when no media is shown.
            case BaseIjkVideoView.PLAYER_FULL_SCREEN://旋转屏幕的时候播放时长埋点
                if (activity.showMedia == null) {
                    return;
                }
                NiuBuriedManager.getInstance().trackPlayEvent("play_12", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        "", "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "旋转屏幕", "" + activity.mCategoryId, "0");
                NiuBuriedManager.getInstance().trackPlayEvent("play_8", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        "", "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "全屏", "" + activity.mCategoryId, "0");
                break;
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // This guard covers every state, including STATE_PLAYING, so nothing on the player is
        // touched before media is set.
        if (activity.showMedia == null) {
            return;
        }
        switch (playState) {
            case BaseIjkVideoView.STATE_PLAYING:
                // Playback start calls clearTotalTime on the player and tracks no event.
                activity.mVideoPlayer.clearTotalTime();
                break;
            // Pause and resume pass the current position, formatted by TimeUtils.formatDuration,
            // as the sixth argument. Completion and replay pass the media's full duration there
            // instead.
            case BaseIjkVideoView.STATE_PAUSED:
                // 暂停播放埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_2", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        TimeUtils.formatDuration(activity.mVideoPlayer.getCurrentPosition()), "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "暂停播放", "" + activity.mCategoryId, "0");
                break;
            case BaseIjkVideoView.STATE_START_CLICK:
                //播放埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_1", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        "", "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "点击播放", "" + activity.mCategoryId, "0");
                break;
            case BaseIjkVideoView.STATE_RESUME:
                // 取消暂停埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_3", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        TimeUtils.formatDuration(activity.mVideoPlayer.getCurrentPosition()), "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "取消暂停", "" + activity.mCategoryId, "0");
                break;
            case BaseIjkVideoView.STATE_PLAYBACK_COMPLETED:
                // 播放完成埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_6", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        activity.showMedia.getDuration(), "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "正常关闭", "" + activity.mCategoryId, "0");
                // The check against updateVideoId blocks a repeat score update for the same id.
                // For example, completing video A twice sends one update; completing B next sends
                // one more and sets updateVideoId to B.
                if (activity.showMedia != null && !TextUtils.equals(activity.updateVideoId, activity.showMedia.getId())) {
                    activity.mPresenter.updateVideoScore(activity.showMedia.getId());
                    activity.updateVideoId = activity.showMedia.getId();
                }
                break;
            // Replay uses the same arguments as completion but with code play_13, and it triggers
            // no score update.
            case BaseIjkVideoView.STATE_REPLAY:
                // 重播埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_13", "short_video_detail", "短视频详情",
                        activity.showMedia.getId(), activity.mLabel,
                        activity.showMedia.getDuration(), "",
                        "", "", "",
                        "" + activity.showMedia.getDuration(), activity.mVideoPlayer.getTitle(), activity.mVideoPlayer.getmCurrentUrl(), 0,
                        "重播", "" + activity.mCategoryId, "0");
                break;
        }
    }
}
