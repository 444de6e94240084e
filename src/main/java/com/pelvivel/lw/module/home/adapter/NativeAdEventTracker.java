/*
 * Listens to the events of one native ad that NativeAdLoadListener bound below the video. Only
 * exposure is acted on: it sends the load listener's slot id, the ad title and two fixed labels to
 * NiuBuriedManager. Clicks, errors and status changes are ignored.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class NativeAdEventTracker implements NativeADEventListener {

    final NativeUnifiedADData adData;
    final NativeAdLoadListener loadListener;

    NativeAdEventTracker( NativeAdLoadListener nativeAdLoadListener,
                          NativeUnifiedADData nativeUnifiedADData) {
        this.loadListener = nativeAdLoadListener;
        this.adData = nativeUnifiedADData;
    }

    @Override
    public void onADExposed() {
        NiuBuriedManager.getInstance().trackAdEvent(loadListener.posId,adData.getTitle(), "优量汇","视频下方出现的广告");
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADStatusChanged() {

    }
}
