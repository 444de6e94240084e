package com.pelvivel.lw.ijkPlayer.listener;

/**
 * Told of the video view's changes: the player state (10 normal, 11 fullscreen) and the play state
 * (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered,
 * -1 error, 12 replay, 13 started by a click, 14 resumed).
 */
public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    /**
     * This also receives 12, 13 and 14, which never become the view's current state.
     */
    void onPlayStateChanged(int playState);
}
