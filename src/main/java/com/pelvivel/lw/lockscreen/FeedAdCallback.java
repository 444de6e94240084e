/*
 * Receives the outcome of one feed ad request made for a page of home videos and decides how that
 * page reaches the fragment. A non-empty ad list goes to dealWithHomeVideo as the second argument,
 * beside the page. An error or an empty result either retries through loadListAd with slot type 2
 * or, when this request already used type 2, hands the page over with no ads.
 */
package com.pelvivel.lw.lockscreen;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class FeedAdCallback implements TTAdNative.FeedAdListener {
    final VideoFlowListFragment fragment;
    /**
     * The slot type that was requested; 2 marks the fallback request, whose failure is not retried
     * here.
     */
    final int slotType;
    final HomeVideoData data;
    final AdSlot slot;

    FeedAdCallback(VideoFlowListFragment videoFlowListFragment, int slotType, HomeVideoData homeVideoData, AdSlot adSlot) {
        this.fragment = videoFlowListFragment;
        this.slotType = slotType;
        this.data = homeVideoData;
        this.slot = adSlot;
    }

    @Override
    public void onError(int code, String message) {
        // With slot type 2 (the backup slot) the page is shown without ads. Any other slot type
        // asks loadListAd again, with slot type 2.
        if (this.slotType == 2) {
            this.fragment.dealWithHomeVideo(this.data, null, null);
        } else {
            this.fragment.loadListAd(this.data, 2);
        }
        LogUtils2.logDebug(this.fragment.TAG, "code--->" + code + "ads---->message" + message + "  codeId---->" + this.slot.getCodeId());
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
        // A null or empty list is handled like onError, only without the log line.
        if (this.slotType == 2) {
            this.fragment.dealWithHomeVideo(this.data, null, null);
        } else {
            this.fragment.loadListAd(this.data, 2);
        }
    }
}
