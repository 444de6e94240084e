/*
 * Handler that turns queued messages into ad requests on VideoInfoActivity. Message 101 repeats
 * the video ad request from the provider chosen by adType, and 102 requests recommend ads.
 */
package com.pelvivel.lw.module.home.activity;

import android.os.Handler;
import android.os.Message;

import com.pelvivel.lw.util.LogUtils2;

class AdHandler extends Handler {

    final VideoInfoActivity activity;

    AdHandler(VideoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops any still-queued message with the same what, so several posts of one kind lead to
        // one request.
        removeMessages(msg.what);
        switch (msg.what) {
            case 101:
                LogUtils2.logDebug(activity.TAG, "request---ad");
                if (activity.adType == 1) {
                    // Passes null rather than the media data that AdLoadRunnable passes on the
                    // first request.
                    activity.getVideoAd(null);
                } else
                    if (activity.adType == 2) {
                    activity.getQQVideoAd(null);
                }
                break;
            case 102:
                activity.getVideoRecommendAd(true);
                break;
        }
    }
}
