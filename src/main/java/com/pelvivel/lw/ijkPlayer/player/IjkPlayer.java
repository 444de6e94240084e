package com.pelvivel.lw.ijkPlayer.player;

import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Wraps the engine for one video view: engine failures reach mPlayerEventListener.onError, and the
 * engine's callbacks its other methods. A released player does nothing and reports not playing.
 */
public class IjkPlayer {
    private IjkMediaPlayer mMediaPlayer;
    PlayerEventListener mPlayerEventListener;
    private int mBufferedPercent;

    public IjkPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        mMediaPlayer.setOnCompletionListener(mp -> mPlayerEventListener.onCompletion());
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            mPlayerEventListener.onInfo(what, extra);
            return true;
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        mMediaPlayer.setOnPreparedListener(mp -> mPlayerEventListener.onPrepared());
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) ->
                mPlayerEventListener.onVideoSizeChanged(width, height));
    }

    void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    /**
     * Sets the source and starts preparing; a source the engine refuses is reported as an error.
     */
    void prepare(String path) {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            mPlayerEventListener.onError();
        }
    }

    void start() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError();
        }
    }

    void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.pause();
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError();
        }
    }

    void seekTo(long time) {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.seekTo(time);
        } catch (IllegalStateException e) {
            mPlayerEventListener.onError();
        }
    }

    void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    int getBufferedPercentage() {
        return mBufferedPercent;
    }

    void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }
}
