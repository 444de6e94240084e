package com.pelvivel.lw.lockscreen;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

/**
 * Receives the feed-ad result for one page of videos. On success the page and the ads go together
 * to dealWithHomeVideo.
 */
class FeedAdCallback implements TTAdNative.FeedAdListener {
    final VideoFlowListFragment fragment;
    final int position;
    final HomeVideoData data;
    final AdSlot slot;

    FeedAdCallback(VideoFlowListFragment videoFlowListFragment, int i, HomeVideoData homeVideoData, AdSlot adSlot) {
        this.fragment = videoFlowListFragment;
        this.position = i;
        this.data = homeVideoData;
        this.slot = adSlot;
    }

    @Override
    public void onError(int i, String str) {
        // At position 2 the page is shown without ads. Any other position asks loadListAd again,
        // with position 2.
        if (this.position == 2) {
            this.fragment.dealWithHomeVideo(this.data, null, null);
        } else {
            this.fragment.loadListAd(this.data, 2);
        }
        LogUtils2.logDebug(this.fragment.TAG, "code--->" + i + "ads---->message" + str + "  codeId---->" + this.slot.getCodeId());
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        if (list != null && !list.isEmpty()) {
            if (list.size() > 0) {
                this.fragment.dealWithHomeVideo(this.data, list, null);
                LogUtils2.logDebug(this.fragment.TAG, "  codeId---->" + list.size());
            }
            LogUtils2.logDebug(this.fragment.TAG, "  codeId---->" + this.slot.getCodeId());
            LogUtils2.logDebug(this.fragment.TAG, "ads---->" + list.size());
            LogUtils2.logDebug(this.fragment.TAG, this.fragment.categroyId + "start----request--end--ad->" + System.currentTimeMillis());
            return;
        }
        // A null or empty ad list is treated exactly like onError.
        if (this.position == 2) {
            this.fragment.dealWithHomeVideo(this.data, null, null);
        } else {
            this.fragment.loadListAd(this.data, 2);
        }
    }
}
