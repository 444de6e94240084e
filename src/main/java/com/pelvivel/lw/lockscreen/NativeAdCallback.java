/*
 * Receives the outcome of a native ad request for a page of home videos and passes the page to
 * dealWithHomeVideo, with the loaded ads as the third argument when there are any.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdCallback implements NativeADUnifiedListener {
    final VideoFlowListFragment fragment;
    final HomeVideoData data;

    NativeAdCallback(VideoFlowListFragment videoFlowListFragment, HomeVideoData homeVideoData) {
        this.fragment = videoFlowListFragment;
        this.data = homeVideoData;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            LogUtils2.logDebug(this.fragment.TAG, "  list------>" + list.size());
            this.fragment.dealWithHomeVideo(this.data, null, list);
            return;
        }
        // An empty result and onNoAD both deliver the page without ads; unlike the feed ad path,
        // no second request is made.
        this.fragment.dealWithHomeVideo(this.data, null, null);
    }

    @Override
    public void onNoAD(AdError adError) {
        this.fragment.dealWithHomeVideo(this.data, null, null);
    }
}
