/*
 * Reports impressions and clicks of one unified native ad in the short-video detail list to the
 * tracking manager. It uses the list position, the ad's title and description, and the holder
 * captured at construction. Errors and status changes are ignored.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class GdtAdEventListener implements NativeADEventListener {
    final VideoInfoAdapter2 adapter;
    final NativeUnifiedADData ad;
    final VideoInfoAdapter2.AdHolder holder;
    final int position;

    GdtAdEventListener(VideoInfoAdapter2 adapter, int position, NativeUnifiedADData nativeUnifiedADData, VideoInfoAdapter2.AdHolder holder) {
        this.adapter=adapter;
        this.position=position;
        ad=nativeUnifiedADData;
        this.holder=holder;
    }

    @Override
    public void onADExposed() {
        //  广告展示
        //  打点
        NiuBuriedManager.getInstance().trackAdDisplayEvent("", "" + position, "short_video_detail",
                "短视频详情", "YOUR_AD_SLOT_ID", ad.getTitle(), "优量汇");
    }

    /**
     * The click type comes from the holder's button text: text containing 详情 (for example 查看详情) is
     * logged as h5, and any other text as apk.
     */
    @Override
    public void onADClicked() {
        //  打点
        NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", "YOUR_AD_SLOT_ID", ad.getTitle(), "优量汇",
                (holder.lookInfo.getText().toString().contains("详情") ? "h5" : "apk"), "ad_click_1", ad.getDesc());
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
