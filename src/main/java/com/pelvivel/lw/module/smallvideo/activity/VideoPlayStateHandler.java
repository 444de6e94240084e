package com.pelvivel.lw.module.smallvideo.activity;

import android.text.TextUtils;

import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;

/**
 * 视频播放状态处理器
 */
class VideoPlayStateHandler implements OnVideoViewStateChangeListener {
    
    final SmallVideoActivity activity;
    
    VideoPlayStateHandler(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 播放器状态变化
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Completion updates the score once per video. updateVideoId holds the last
        // reported id, so repeated completions of the same (looping) video are ignored.
        if (playState == BaseIjkVideoView.STATE_PLAYBACK_COMPLETED 
                && activity.smallShowVideo != null 
                && !TextUtils.equals(activity.updateVideoId, activity.smallShowVideo.getId())) {
            // 回调视频播放完毕接口
            activity.updateVideoScore(activity.smallShowVideo.getId());
            activity.updateVideoId = activity.smallShowVideo.getId();
            
            // Auto-advance happens only in list mode.
            if (!activity.isSingleVideoMode) {
                activity.playNext();
            }
        }
    }
}
