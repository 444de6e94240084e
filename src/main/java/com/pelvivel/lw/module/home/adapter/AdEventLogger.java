/*
 * Reports the events of one unified native ad (NativeUnifiedADData) in a feed item to
 * NiuBuriedManager, and keeps the ad's action button label matched to the ad's state. Page state
 * such as pageIndex, mPage_id, mLabel and TAG is read from the adapter when each event fires. The
 * ad, item position, slot id and view holder are fixed when the listener is built.
 */
package com.pelvivel.lw.module.home.adapter;

import android.util.Log;

import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class AdEventLogger implements NativeADEventListener {

    final String posId;
    final NativeUnifiedADData adData;
    final VideoRecyclerViewAdapter.AdViewHolder holder;
    final int position;
    final VideoRecyclerViewAdapter adapter;

    AdEventLogger(VideoRecyclerViewAdapter videoRecyclerViewAdapter, NativeUnifiedADData nativeUnifiedADData, int position, String posId,
                         VideoRecyclerViewAdapter.AdViewHolder adViewHolder) {
        this.adapter = videoRecyclerViewAdapter;
        this.adData = nativeUnifiedADData;
        this.position = position;
        this.posId = posId;
        this.holder = adViewHolder;
    }

    @Override
    public void onADClicked() {
        Log.d(adapter.TAG, "onADClicked: " + adData.getTitle());
        // The page number is pageIndex plus the 1-based position divided by the page size plus 2,
        // using integer division. With a page size of 10, position 11 adds 12 / 12 = 1. The click
        // kind is "h5" when the button text contains the details label, and "apk" otherwise.
        NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + ((position + 1)
                / (APIConfig.HOME_DEFAULT_PAGE_SIZE + 2))) + "", (position + 1) + "",
                "homepage_" + adapter.mPage_id, adapter.mLabel, posId,
                adData.getTitle(), "优量汇",
                this.holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk",
                "ad_click_1", adData.getDesc());
    }

    @Override
    public void onADError(AdError adError) {
        Log.d(adapter.TAG, "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Log.d(adapter.TAG, "onADExposed: " + adData.getTitle());
        // Exposure reports the 0-based position divided by the page size alone, without pageIndex.
        // With a page size of 10, position 11 is reported as page 1, item 11.
        NiuBuriedManager.getInstance().trackAdDisplayEvent((position / APIConfig.HOME_DEFAULT_PAGE_SIZE) + "",
                position + "", "homepage_" + adapter.mPage_id,
                adapter.mLabel, posId,
                adData.getTitle(), "优量汇");
    }

    @Override
    public void onADStatusChanged() {
        // Relabels the download button from the ad's current state through CommonUtils.
        CommonUtils.setAdButtonText(holder.downloadButton, adData);
    }
}
