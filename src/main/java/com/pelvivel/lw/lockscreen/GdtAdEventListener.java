/*
 * Relays events from one unified native ad at a fixed adapter position. Clicks and exposures
 * become tracking events, errors are logged, and status changes refresh the download button text.
 * The adapter's page id is appended to the homepage label.
 */
package com.pelvivel.lw.lockscreen;

import android.util.Log;

import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class GdtAdEventListener implements NativeADEventListener {
    final VideoFlowAdapter adapter;
    final NativeUnifiedADData adData;
    final int position;
    final VideoFlowAdapter.AdViewHolder holder;

    GdtAdEventListener(VideoFlowAdapter adapter, NativeUnifiedADData adData, int position,
                       VideoFlowAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.adData = adData;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onADClicked() {
        // Click page and position are 1-based: the page is pageIndex plus (position + 1) / (page
        // size + 2). For example, position 11 with a page size of 10 adds 12 / 12 = 1.
        Log.d(adapter.TAG, "onADClicked: " + adData.getTitle());
        //埋点统计广告点击数
        NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + (position + 1) / (APIConfig.HOME_DEFAULT_PAGE_SIZE + 2)) + "",
                (position + 1) + "", "homepage_" + adapter.mPage_id, adapter.mLabel, "YOUR_AD_CODE_ID",
                adData.getTitle(), "优量汇", holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk",
                "ad_click_1", adData.getDesc());
    }

    @Override
    public void onADError(AdError adError) {
        Log.d(adapter.TAG, "onADError error code :" + adError.getErrorCode()
                + "  error msg: " + adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        // Exposure uses the raw position and position / page size with no pageIndex, so position
        // 11 with a page size of 10 reports page 1, position 11.
        Log.d(adapter.TAG, "onADExposed: " + adData.getTitle());
        //埋点统计广告曝光量
        NiuBuriedManager.getInstance().trackAdDisplayEvent(position / APIConfig.HOME_DEFAULT_PAGE_SIZE + "",
                position + "", "homepage_" + adapter.mPage_id, adapter.mLabel,
                "YOUR_AD_CODE_ID", adData.getTitle(), "优量汇");
    }

    @Override
    public void onADStatusChanged() {
        CommonUtils.setAdButtonText(holder.downloadButton, adData); //更新按钮文案
    }
}
