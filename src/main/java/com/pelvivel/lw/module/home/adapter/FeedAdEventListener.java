/*
 * Receives GDT unified native ad events for one feed ad row of VideoInfoAdapter and forwards
 * clicks and exposures to NiuBuriedManager with the ad id, ad title and row position handed over
 * by bindQqAd. Errors and status changes are ignored.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class FeedAdEventListener implements NativeADEventListener{
    final int position;
    final String adId;
    final NativeUnifiedADData adData;
    final VideoInfoAdapter.AdViewHolder holder;
    final VideoInfoAdapter adapter;

    FeedAdEventListener(VideoInfoAdapter adapter, int position, String id, NativeUnifiedADData data, VideoInfoAdapter.AdViewHolder holder){
        this.adapter=adapter;
        this.position = position;
        this.adId = id;
        this.adData = data;
        this.holder = holder;
    }

    @Override
    public void onADClicked() {
        LogUtils2.logDebug(adapter.tag, " ad------->click");
        // The h5 or apk tag comes from the action button's text, which bindQqAd sets through
        // CommonUtils.setAdButtonText; the title is also sent as the last argument.
        NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", adId, adData.getTitle(), "优量汇",
                holder.actionButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_2", adData.getTitle());
    }

    @Override
    public void onADError(AdError error) {

    }

    @Override
    public void onADExposed() {
        LogUtils2.logDebug(adapter.tag, " ad------->exposed");
        // The page here is position / 4 in integer division, so position 9 reports page 2.
        NiuBuriedManager.getInstance().trackAdDisplayEvent(position / 4 + "", position + "", "video_detail_page_view_page", "短视频详情", adId, adData.getTitle(), "优量汇");
    }

    @Override
    public void onADStatusChanged() {

    }
}
