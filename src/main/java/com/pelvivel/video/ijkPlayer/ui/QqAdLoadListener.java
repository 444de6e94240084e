/*
 * Handles the result of a unified native ad request: on load it clears the ad container and passes
 * the first ad's image URL and data to showQQAd, and when no ad is returned it shows the complete
 * container instead.
 */
package com.pelvivel.video.ijkPlayer.ui;

import android.view.View;

import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

//信息流广告
    class QqAdLoadListener implements NativeADUnifiedListener {

        final StandardVideoController controller;

        QqAdLoadListener(StandardVideoController controller) {
            this.controller = controller;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // A null or empty list does nothing, leaving the container as it was.
            if (list != null && list.size() > 0) {
                LogUtils2.logDebug(controller.TAG, "  list------>" + list.size());
                controller.mAdContent.removeAllViews();
                controller.showQQAd(list.get(0).getImgUrl(), list.get(0));
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils2.logDebug(controller.TAG, "compelte--->1");
            controller.mCompleteContainer.setVisibility(View.VISIBLE);
        }
    }
