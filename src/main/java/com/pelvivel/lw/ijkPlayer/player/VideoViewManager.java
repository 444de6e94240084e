package com.pelvivel.lw.ijkPlayer.player;

/**
 * Holds the one current video view (those whose config has addToPlayerManager): a new one releases
 * the old; pauses, stops, releases it and keeps the mute setting for every player.
 */
public class VideoViewManager {
    private static VideoViewManager sInstance;
    private BaseIjkVideoView mPlayer;
    private boolean isMute;
    /** Set while the current player's engine is being handed to a detail page, which must not pause it. */
    private boolean isVideoInfo;

    private VideoViewManager() {
    }

    /**
     * Not synchronized, so every call must come from one thread.
     */
    public static VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    void setCurrentVideoPlayer(BaseIjkVideoView player) {
        mPlayer = player;
    }

    public BaseIjkVideoView getCurrentVideoPlayer() {
        return mPlayer;
    }

    public void releaseVideoPlayer() {
        releaseVideoPlayer(false);
    }

    /**
     * @param clearAdInfo also removes the end-of-video ad the player shows
     */
    public void releaseVideoPlayer(boolean clearAdInfo) {
        // A player being handed to a detail page is kept (leaving the list releases it first).
        if (mPlayer != null && !isVideoInfo) {
            // Cleared before release(), so the manager no longer returns the player it is
            // releasing.
            BaseIjkVideoView player = mPlayer;
            mPlayer = null;
            if (clearAdInfo && player.mVideoController != null) {
                player.mVideoController.clearAdInfo();
            }
            player.release();
        }
    }

    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.stopPlayback();
        }
    }

    /**
     * Pauses the current player, unless its playback was just handed to a detail page.
     */
    public void pauseVideoPlayer() {
        // The flag is one-shot: the first pause after a hand-off is skipped and clears it, and the
        // next one pauses.
        if (isVideoInfo) {
            isVideoInfo = false;
            return;
        }
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * While true this also blocks releaseVideoPlayer(); it stays set until a pause clears it or
     * false is passed.
     */
    public void setVideoInfo(boolean isVideoInfo) {
        this.isVideoInfo = isVideoInfo;
    }

    /**
     * @param mute true mutes the current player and every player started later
     */
    public void setVolume(boolean mute) {
        // Kept even with no current player, so later players can read it through isMute().
        isMute = mute;
        if (mPlayer != null) {
            mPlayer.setMute(mute);
        }
    }

    boolean isMute() {
        return isMute;
    }

    public boolean onBackPressed() {
        return mPlayer != null && mPlayer.onBackPressed();
    }
}
