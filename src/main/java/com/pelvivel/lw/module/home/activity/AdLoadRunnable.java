/*
 * Runs on the UI thread after MediaDetailCallback stores mediaData. It copies showMedia from that
 * data, then loads list ads from the provider stored in preferences when isOnListAd is "true", and
 * recommend ads otherwise.
 */
package com.pelvivel.lw.module.home.activity;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;

class AdLoadRunnable implements Runnable {
    final MediaDetailCallback detailCallback;

    AdLoadRunnable(MediaDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void run() {
        // With no stored detail, showMedia stays unset, so PlayStateTracker keeps ignoring play
        // states.
        if (detailCallback.activity.mediaData == null)
            return;
        detailCallback.activity.showMedia = detailCallback.activity.mediaData.getShowMedia();
        LogUtils2.logDebug(detailCallback.activity.TAG, "VideoInfoActivity-----commentdata----GET" + detailCallback.activity.isOnListAd);
        if ("true".equals(detailCallback.activity.isOnListAd)) {
            // The provider defaults to 1 when the preference is absent. Values 1 and 2 pick the
            // request, and any other value requests no ad.
            detailCallback.activity.adType = (Integer) SharedPrefUtils.getValue("ad_company_type", 1);
            if (detailCallback.activity.adType == 1) {
                detailCallback.activity.getVideoAd(detailCallback.activity.mediaData);
            } else if (detailCallback.activity.adType == 2) {
                detailCallback.activity.getQQVideoAd(detailCallback.activity.mediaData);
            }
        } else {
            // Passes false here, while AdHandler's message 102 passes true.
            detailCallback.activity.getVideoRecommendAd(false);
        }
    }
}
