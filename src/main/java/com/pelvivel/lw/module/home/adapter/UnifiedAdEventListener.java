/*
 * Forwards click and exposure events of the GDT banner ad shown in a VideoInfoAdapter detail row
 * to NiuBuriedManager, reading the title and call-to-action text from the MediaBean's unified ad
 * data. Page and position are always reported as 1.
 */
package com.pelvivel.lw.module.home.adapter;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class UnifiedAdEventListener implements NativeADEventListener {

    final  String adId;
    final VideoInfoAdapter adapter;
    final MediaBean mediaBean;

    UnifiedAdEventListener(VideoInfoAdapter adapter,String adId,MediaBean mediaBean){
        this.adapter=adapter;
        this.adId=adId;
        this.mediaBean=mediaBean;

    }

    @Override
    public void onADClicked() {
        // Call-to-action text containing 详情 is reported as h5 and anything else as apk; the title
        // is sent again as the last argument.
        NiuBuriedManager.getInstance().trackBannerAdClickEvent("1", "1", "short_video_detail", "短视频详情", adId, mediaBean.getUnifiedADData().getTitle(), "优量汇", mediaBean.getUnifiedADData().getCTAText().toString().contains("详情") ? "h5" : "apk", "click_banner", mediaBean.getUnifiedADData().getTitle());
    }

    @Override
    public void onADError(AdError error) {

    }

    @Override
    public void onADExposed() {
        NiuBuriedManager.getInstance().trackBannerAdShowEvent("1", "1", "video_detail_page_view_page", "短视频详情", adId, mediaBean.getUnifiedADData().getTitle(), "优量汇");
    }

    @Override
    public void onADStatusChanged(){

    }
}
