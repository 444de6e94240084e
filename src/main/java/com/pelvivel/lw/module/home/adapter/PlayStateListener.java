/*
 * Turns one feed row's player events into tracking calls and side effects on the adapter.
 * Play-state changes send replay, start, pause, resume and completion events; they also close a
 * visible ad panel on idle or completion, and update the video's score once per video id on
 * completion. Player-state changes track entering full screen, and track leaving it only after
 * full screen was entered first. The adapter fields currentState and updateVideoId are shared by
 * the listeners of every row of the same adapter, so one row's events affect what another row
 * reports.
 */
package com.pelvivel.lw.module.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.TimeUtils;
import com.pelvivel.lw.util.ViewToggler;

class PlayStateListener implements OnVideoViewStateChangeListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    PlayStateListener(VideoRecyclerViewAdapter adapter, HomeMedia media, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States without a case are ignored. Only STATE_PLAYING does work without sending an
        // event.
        switch (playState) {
            case BaseIjkVideoView.STATE_PLAYING:
                holder.videoPlayer.clearTotalTime();
                LogUtils2.logDebug(adapter.TAG, "video_playing---->");
                break;
            case BaseIjkVideoView.STATE_REPLAY:
                // Replay leaves the sixth to tenth arguments empty. Pause and resume put a
                // formatted current position in the sixth slot, and completion puts the media's
                // duration there.
                NiuBuriedManager.getInstance().trackPlayEvent("play_13", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        "",
                        "", "", "", "",
                        "" + media.getDuration(), holder.videoPlayer.getTitle(),
                        holder.videoPlayer.getmCurrentUrl(), media.getScore(), "重播", "" + adapter.categoryId, "0");
                break;
            // Unlike the replay case, this event passes the player's oncePlayId in the tenth slot.
            case BaseIjkVideoView.STATE_START_CLICK:
                NiuBuriedManager.getInstance().trackPlayEvent("play_1", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        "", "", "", "",
                        holder.videoPlayer.oncePlayId,
                        "" + media.getDuration(), holder.videoPlayer.getTitle(),
                        holder.videoPlayer.getmCurrentUrl(), media.getScore(), "点击播放", "" + adapter.categoryId, "0");
                break;
            case BaseIjkVideoView.STATE_PAUSED:
                // The sixth argument is the player's current position formatted by
                // TimeUtils.formatDuration; resume uses the same shape with code "play_3".
                NiuBuriedManager.getInstance().trackPlayEvent("play_2", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        TimeUtils.formatDuration(holder.videoPlayer.getCurrentPosition()),
                        "", "", "", "",
                        "" + media.getDuration(), holder.videoPlayer.getTitle(),
                        holder.videoPlayer.getmCurrentUrl(), media.getScore(), "暂停播放", "" + adapter.categoryId, "0");
                break;
            case BaseIjkVideoView.STATE_IDLE:
                // The message removal and the toggle run only while the panel is visible, so this
                // case never toggles a hidden panel.
                if (holder.itemAdContent.getVisibility() == View.VISIBLE) {
                    adapter.mHandler.removeMessages(1002);
                    ViewToggler.create(holder.itemView.getContext(), holder.itemAdContent, 60).toggle();
                }
                break;
            case BaseIjkVideoView.STATE_RESUME:
                NiuBuriedManager.getInstance().trackPlayEvent("play_3", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        TimeUtils.formatDuration(holder.videoPlayer.getCurrentPosition()),
                        "", "", "", "",
                        "" + media.getDuration(), holder.videoPlayer.getTitle(),
                        holder.videoPlayer.getmCurrentUrl(), media.getScore(), "取消暂停", "" + adapter.categoryId, "0");
                break;
            case BaseIjkVideoView.STATE_PLAYBACK_COMPLETED:
                // The sixth argument is the media's full duration rather than a player position,
                // because playback has reached the end.
                NiuBuriedManager.getInstance().trackPlayEvent("play_6", "homepage_" + adapter.mPage_id,
                        adapter.mLabel, media.getId(), adapter.mLabel,
                        media.getDuration(),
                        "", "", "", "",
                        "" + media.getDuration(), holder.videoPlayer.getTitle(),
                        holder.videoPlayer.getmCurrentUrl(), media.getScore(), "正常关闭", "" + adapter.categoryId, "0");
                if (media != null) {
                    //判断是否需要直接更新了
                    if (!TextUtils.equals(adapter.updateVideoId, media.getId())) {
                        adapter.updateVideoScore(media.getId());
                        adapter.updateVideoId = media.getId();
                    }
                }
                // Same ad-panel handling as the idle case, after the score update.
                if (holder.itemAdContent.getVisibility() == View.VISIBLE) {
                    adapter.mHandler.removeMessages(1002);
                    ViewToggler.create(holder.itemView.getContext(), holder.itemAdContent, 60).toggle();
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case BaseIjkVideoView.PLAYER_FULL_SCREEN:
                // Remembered so that PLAYER_NORMAL reports a return only when PLAYER_FULL_SCREEN
                // came first. Both events below use the media's own title and url, not the
                // player's.
                adapter.currentState = BaseIjkVideoView.PLAYER_FULL_SCREEN;
                // Each entry into full screen sends two events in a row: "play_12", then "play_8".
                NiuBuriedManager.getInstance().trackPlayEvent("play_12", "homepage_" + adapter.mPage_id, adapter.mLabel,
                        media.getId(), adapter.mLabel, "", "", "",
                        "", "",
                        "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "旋转屏幕", "" + adapter.categoryId, "0");
                NiuBuriedManager.getInstance().trackPlayEvent("play_8", "homepage_" + adapter.mPage_id, adapter.mLabel,
                        media.getId(), adapter.mLabel, "", "", "",
                        "", "",
                        "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "全屏", "" + adapter.categoryId, "0");
                break;
            case BaseIjkVideoView.PLAYER_NORMAL:
                // currentState lives on the adapter, so a full-screen entry from any row's
                // listener arms this check for all rows.
                if (adapter.currentState == BaseIjkVideoView.PLAYER_FULL_SCREEN) {
                    NiuBuriedManager.getInstance().trackPlayEvent("play_9", "homepage_" + adapter.mPage_id, adapter.mLabel,
                            media.getId(), adapter.mLabel, "", "", "",
                            "", "",
                            "" + media.getDuration(), media.getTitle(), media.getUrl(), media.getScore(), "返回小屏", "" + adapter.categoryId, "0");
                }
                // Reset on every PLAYER_NORMAL, so a second one in a row sends no play_9.
                adapter.currentState = -1;
                break;
        }
    }
}
