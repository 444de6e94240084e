/*
 * Turns video player events for one media item in the lock-screen list into play tracking events.
 * The playback states paused, completed, replay, start click and resume each send one event
 * labelled with the adapter's label and category id. Completion also updates the video's score
 * once per video id. Player-mode changes track entering and leaving full screen, using
 * adapter.currentState, which is shared across the adapter, so the return event is sent only after
 * a full-screen switch.
 */
package com.pelvivel.lw.lockscreen;

import android.text.TextUtils;

import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.TimeUtils;

/**
 * 视频播放状态时长监听
 */
class PlayStateListener implements OnVideoViewStateChangeListener {
    /**
     * The adapter supplies the label, category id, full-screen marker and last-scored video id
     * shared by every item's listener.
     */
    final VideoFlowAdapter adapter;
    /**
     * Supplies id, duration and score for every event; mode-change events also take title and URL
     * from here rather than from the player.
     */
    final HomeMedia media;
    /**
     * Its player gives the position, title, current URL and once-play id used by the playback
     * events.
     */
    final VideoFlowAdapter.VideoViewHolder holder;

    PlayStateListener(VideoFlowAdapter adapter, HomeMedia media, VideoFlowAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case BaseIjkVideoView.STATE_PLAYING:
                // Entering the playing state clears the player's total-time counter before the video
                // plays.
                holder.videoPlayer.clearTotalTime();
                LogUtils2.logDebug(adapter.TAG, "video_playing---->");
                break;
            case BaseIjkVideoView.STATE_PAUSED:
                // Pause reports the player's current position, formatted by TimeUtils, as the
                // played time.
                NiuBuriedManager.getInstance().trackPlayEvent("play_2", "lockpage", adapter.mLabel,
                        media.getId(), adapter.mLabel, TimeUtils.formatDuration(holder.videoPlayer.getCurrentPosition()), "", "",
                        "", "", "" + media.getDuration(), holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                        media.getScore(), "暂停播放", adapter.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_PLAYBACK_COMPLETED:
                // Completion puts the full media duration in the slot where pause reports the
                // current position.
                NiuBuriedManager.getInstance().trackPlayEvent("play_6", "lockpage",
                        adapter.mLabel, media.getId(), adapter.mLabel, media.getDuration(),
                        "", "", "", "", "" + media.getDuration(), holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                        media.getScore(), "正常关闭", adapter.categoryId + "", "0");
                // adapter.updateVideoId limits the score update to one call per video. Finishing
                // the same video twice in a row updates it once, while a different id updates the
                // score and replaces the stored id.
                if (null != media && !TextUtils.equals(adapter.updateVideoId, media.getId())) {
                    adapter.updateVideoScore(media.getId());
                    adapter.updateVideoId = media.getId();
                }
                break;
            case BaseIjkVideoView.STATE_REPLAY:
                NiuBuriedManager.getInstance().trackPlayEvent("play_13", "lockpage", adapter.mLabel,
                        media.getId(), adapter.mLabel, "", "", "",
                        "", "", "" + media.getDuration(), holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                        media.getScore(), "重播", adapter.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_START_CLICK:
                // Only the start-click event carries the player's oncePlayId, in the slot that the
                // other events leave empty.
                NiuBuriedManager.getInstance().trackPlayEvent("play_1", "lockpage", adapter.mLabel,
                        media.getId(), adapter.mLabel, "", "", "",
                        "", holder.videoPlayer.oncePlayId, "" + media.getDuration(), holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                        media.getScore(), "点击播放", adapter.categoryId + "", "0");
                break;
            case BaseIjkVideoView.STATE_RESUME:
                // Resume sends the current position the same way pause does, under its own event
                // name play_3.
                NiuBuriedManager.getInstance().trackPlayEvent("play_3", "lockpage", adapter.mLabel,
                        media.getId(), adapter.mLabel, TimeUtils.formatDuration(holder.videoPlayer.getCurrentPosition()), "", "", "",
                        "", "" + media.getDuration(), holder.videoPlayer.getTitle(), holder.videoPlayer.getmCurrentUrl(),
                        media.getScore(), "取消暂停", adapter.categoryId + "", "0");
                break;
            // States not listed here send nothing.
            default:
                break;

        }
    }


    @Override
    public void onPlayerStateChanged(int playerState) {
        // Player states other than normal and full screen fall through the switch, sending no
        // event and leaving the marker unchanged.
        switch (playerState) {
            case BaseIjkVideoView.PLAYER_NORMAL:
                // adapter.currentState remembers whether the last player state was full screen.
                // This means play_9 fires only when returning from full screen, not on every
                // normal state.
                if (adapter.currentState == BaseIjkVideoView.PLAYER_FULL_SCREEN) {
                    //视频由全屏模式切换到正常模式埋点
                    NiuBuriedManager.getInstance().trackPlayEvent("play_9", "lockpage", adapter.mLabel, media.getId(), adapter.mLabel, "", "",
                            "", "", "", "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "返回小屏", adapter.categoryId + "", "0");
                }
                // Any normal state resets the marker, so a later normal state without a preceding
                // full screen sends nothing.
                adapter.currentState = -1;
                break;
            case BaseIjkVideoView.PLAYER_FULL_SCREEN:
                // The marker is set before tracking so that the next normal state reports the
                // return.
                adapter.currentState = BaseIjkVideoView.PLAYER_FULL_SCREEN;
                //由正常模式切换到全屏模式埋点
                NiuBuriedManager.getInstance().trackPlayEvent("play_12", "lockpage", adapter.mLabel, media.getId(), adapter.mLabel, "", "",
                        "", "", "", "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "旋转屏幕", adapter.categoryId + "", "0");
                // Entering full screen sends two events, play_12 and then play_8.
                NiuBuriedManager.getInstance().trackPlayEvent("play_8", "lockpage", adapter.mLabel, media.getId(), adapter.mLabel, "", "",
                        "", "", "", "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "全屏", adapter.categoryId + "", "0");
                break;
        }
    }
}
