/*
 * Receives feed ads for one batch of home videos and picks the next ad source on failure. With
 * adType 2 it falls back to getGeekAd, asking for as many ads as adsPosition has entries; with any
 * other adType it retries loadListAd with type 2. Loaded ads go to dealWithHomeVideo with the
 * batch they belong to.
 */
package com.pelvivel.lw.module.home.fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class FeedAdLoadListener implements TTAdNative.FeedAdListener {
    final VideoListFragment videoListFragment;
    final int adType;
    final HomeVideoData videoData;
    /**
     * Kept only so its code id can be written to the log.
     */
    final AdSlot adSlot;

    FeedAdLoadListener(VideoListFragment fragment, int adType, HomeVideoData homeVideoData, AdSlot adSlot) {
        this.videoListFragment = fragment;
        this.adType = adType;
        this.videoData = homeVideoData;
        this.adSlot = adSlot;
    }

    @Override
    public void onError(int code, String message) {
        // An error and an empty result take the same fallback, so a failed source hands the batch
        // on to the next one instead of dropping it.
        if (this.adType == 2) {
            this.videoListFragment.getGeekAd(videoData, this.videoListFragment.adsPosition.length);
        } else {
            this.videoListFragment.loadListAd(videoData, 2);
        }
        LogUtils2.logDebug(this.videoListFragment.TAG, "code--->" + code + "ads---->message" + message + "  codeId---->" + adSlot.getCodeId());

    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            if (this.adType == 2) {
                this.videoListFragment.getGeekAd(videoData, this.videoListFragment.adsPosition.length);
            } else {
                this.videoListFragment.loadListAd(videoData, 2);
            }
            return;
        }
        if (ads != null && ads.size() > 0) {
            // The feed ads fill the first ad slot of dealWithHomeVideo; the other two slots stay
            // null.
            videoListFragment.dealWithHomeVideo(videoData, ads, null, null);
            LogUtils2.logDebug(this.videoListFragment.TAG, "  codeId---->" + ads.size());

        }
        LogUtils2.logDebug(this.videoListFragment.TAG, "  codeId---->" + adSlot.getCodeId());
        LogUtils2.logDebug(this.videoListFragment.TAG, "ads---->" + ads.size());
        LogUtils2.logDebug(this.videoListFragment.TAG, this.videoListFragment.categroyId + "start----request--end--ad->" + System.currentTimeMillis());

    }
}
