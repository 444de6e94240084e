package com.pelvivel.lw.ijkPlayer.listener;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Told of the end-of-video ad of a list row: shown, skipped, gone, and its "more" button. The ad is
 * null for a GDT ad.
 */
public interface OnAdAddTimerListener {
    /** The ad was skipped before its countdown ended. */
    void clickTime(int position, TTFeedAd ad);

    /**
     * position is the list row the ad belongs to. As in the other calls, ad is null for a GDT ad.
     */
    void showAd(int position, TTFeedAd ad);

    void hideAd(int position);

    /** The "more" button was tapped; the countdown waits until listener.cancle() is called. */
    void showAdMore(int position, TTFeedAd ad, OnAdPauseCancleListener listener);
}
