package com.pelvivel.lw.ijkPlayer.player;

/**
 * What IjkPlayer reports to the video view that drives it.
 */
interface PlayerEventListener {
    /**
     * No error code is passed; the view only learns that playback failed.
     */
    void onError();

    void onCompletion();

    void onInfo(int what, int extra);

    void onPrepared();

    void onVideoSizeChanged(int width, int height);
}
