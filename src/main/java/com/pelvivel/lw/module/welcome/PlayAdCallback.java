/*
 * Reads play-video ad settings from the server. A "0000" response whose data parses copies the ad
 * id, watch seconds and watch-change seconds into static AppConstants fields; any other response
 * leaves those fields as they were.
 */
package com.pelvivel.lw.module.welcome;

import com.pelvivel.lw.constants.AppConstants;
import com.pelvivel.lw.module.home.model.StartPlayAd;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class PlayAdCallback extends LwMainCallback<StartPlayAd> {
    final MainActivity activity;

    PlayAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug(activity.TAG, " PLAY:" + GsonUtils.toJson(result));
        // A null code returns here, before equals could throw.
        if (result == null || result.getCode() == null) {
            return;
        }
        if (!result.getCode().equals("0000")) {
            return;
        }
        // The data is serialised and parsed again to map it onto StartPlayAd.
        StartPlayAd startPlayAd = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), StartPlayAd.class);
        if (startPlayAd != null) {
            AppConstants.PLAY_VIDEO_AD_ID = startPlayAd.getAdvertiserCodeId();
            AppConstants.PLAY_VIDEO_TIME = startPlayAd.getWatchSeconds();
            AppConstants.PLAY_VIDEO_INTEVAL_TIME = startPlayAd.getWatchChangeSeconds();
        }
    }

}
