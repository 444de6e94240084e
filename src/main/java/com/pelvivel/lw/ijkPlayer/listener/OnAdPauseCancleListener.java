package com.pelvivel.lw.ijkPlayer.listener;

/**
 * Ends the pause of an ad countdown (the "more" popup was closed).
 */
public interface OnAdPauseCancleListener {
    /**
     * Resumes the countdown that showAdMore paused; call it once the "more" popup is closed.
     */
    void cancle();
}
