/*
 * Receives native ads for a batch of home videos. When no ad comes back, adType 1 retries
 * getQQAdList with type 2, and any other type shows the batch without ads through
 * dealWithHomeVideo. A loaded but empty or null list falls back to getGeekAd.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class NativeAdListener implements NativeADUnifiedListener {
    final VideoListFragment videoListFragment;

    final HomeVideoData videoData;

    final boolean pullRefresh;

    final int adType;

    NativeAdListener(VideoListFragment fragment, HomeVideoData homeVideoData, boolean pullRefresh, int adType) {
        this.videoListFragment = fragment;
        this.videoData = homeVideoData;
        this.pullRefresh = pullRefresh;
        this.adType = adType;
    }

    @Override
    public void onNoAD(AdError error) {
        if (this.adType == 1) {
            videoListFragment.getQQAdList(videoData, pullRefresh, 2);
        } else {
            videoListFragment.dealWithHomeVideo(videoData, null, null, null);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            // The batch carries this request's pull-refresh flag into dealWithHomeVideo, set
            // before the handoff.
            videoData.setPullRefresh(pullRefresh);
            LogUtils2.logDebug(videoListFragment.TAG, "  list------>1  categoryId--->" + videoData.getCategoryId() + "   ispullRefresh--->" + videoData.isPullRefresh() + pullRefresh);
            // Native ads fill the second ad slot of dealWithHomeVideo.
            videoListFragment.dealWithHomeVideo(videoData, null, list, null);
        } else {
            videoListFragment.getGeekAd(videoData, videoListFragment.adsPosition.length);
        }
    }
}
