package com.pelvivel.lw.module.home.activity;

import android.text.TextUtils;

import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.TimeUtils;

/**
 * Forwards play and player state changes of the detail page's video view to NiuBuriedManager.
 * Every event carries "short_video_detail", the shown media id, label, duration, title, URL and
 * category.
 */
class PlayStateTracker implements OnVideoViewStateChangeListener {

    final VideoInfoActivity activity;

    PlayStateTracker(VideoInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // All play-state events read showMedia. Until AdLoadRunnable sets it, every play state is
        // dropped, STATE_PLAYING included.
        if (activity.showMedia == null) {
            return;
        }
        switch (playState) {
            case BaseIjkVideoView.STATE_PLAYING:

                // STATE_PLAYING only resets the view's total time and sends no event.
                activity.ijkVideoView.clearTotalTime();
                break;
            case BaseIjkVideoView.STATE_PAUSED:
                // play_2 and play_3 send the formatted current position. play_6 and play_13 send
                // the media duration, and play_1 sends an empty string.
                NiuBuriedManager.getInstance().trackPlayEvent("play_2", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, TimeUtils.formatDuration(activity.ijkVideoView.getCurrentPosition()), "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "暂停播放", activity.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_PLAYBACK_COMPLETED:
                NiuBuriedManager.getInstance().trackPlayEvent("play_6", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, activity.showMedia.getDuration(), "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "正常关闭", activity.categoryId + "", "0");
                // updateVideoId remembers the last id scored, so a repeated
                // STATE_PLAYBACK_COMPLETED for the same media does not call updateVideoScore again.
                if (activity.showMedia != null && !TextUtils.equals(activity.updateVideoId, activity.showMedia.getId())) {
                    activity.updateVideoScore(activity.showMedia.getId());
                    activity.updateVideoId = activity.showMedia.getId();
                }
                break;
            case BaseIjkVideoView.STATE_REPLAY:
                NiuBuriedManager.getInstance().trackPlayEvent("play_13", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, activity.showMedia.getDuration(), "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "重播", activity.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_START_CLICK:
                NiuBuriedManager.getInstance().trackPlayEvent("play_1", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, "", "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "点击播放", activity.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_RESUME:
                NiuBuriedManager.getInstance().trackPlayEvent("play_3", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, TimeUtils.formatDuration(activity.ijkVideoView.getCurrentPosition()), "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "取消暂停", activity.categoryId + "", "0");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case BaseIjkVideoView.PLAYER_NORMAL:
                // play_9 is sent only when the previous player state was PLAYER_FULL_SCREEN, so a
                // PLAYER_NORMAL with no PLAYER_FULL_SCREEN before it is not tracked. It also
                // carries oncePlayId.
                if (activity.currentstate == BaseIjkVideoView.PLAYER_FULL_SCREEN && activity.showMedia != null) {
                    //从全屏切换到正常状态要track
                    NiuBuriedManager.getInstance().trackPlayEvent("play_9", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, "", "", "", "", activity.ijkVideoView.oncePlayId, activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "返回小屏", activity.categoryId + "", "0");
                }
                // Reset even when nothing was sent, so a second PLAYER_NORMAL in a row never
                // repeats play_9.
                activity.currentstate = -1;
                break;
            case BaseIjkVideoView.PLAYER_FULL_SCREEN:
                // Set before the null check, so a later PLAYER_NORMAL still sees PLAYER_FULL_SCREEN
                // even when showMedia is null here.
                activity.currentstate = BaseIjkVideoView.PLAYER_FULL_SCREEN;
                if (activity.showMedia == null) {
                    return;
                }
                // One PLAYER_FULL_SCREEN always produces two events, play_12 then play_8.
                NiuBuriedManager.getInstance().trackPlayEvent("play_12", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, "", "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "旋转屏幕", activity.categoryId + "", "0");
                NiuBuriedManager.getInstance().trackPlayEvent("play_8", "short_video_detail", "短视频详情", activity.showMedia.getId(), activity.mLabel, "", "", "", "", "", activity.showMedia.getDuration() + "", activity.ijkVideoView.getTitle(), activity.ijkVideoView.getmCurrentUrl(), 0, "全屏", activity.categoryId + "", "0");
                break;
        }
    }
}
