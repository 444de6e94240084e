/*
 * Receives the SDK's interaction callbacks for one CSJ native ad row in VideoInfoAdapter, logging
 * each callback under the adapter's tag and sending click and display events to NiuBuriedManager.
 * It keeps the row holder so a click can read the action button's text, and the bound position so
 * a display event can report a page and a position.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

/**
 * 穿山甲广告条目的点击事件监听事件
 */
class CsjAdInteractionListener implements TTNativeAd.AdInteractionListener{

    final VideoInfoAdapter adapter;
    final int position;
    final VideoInfoAdapter.AdViewHolder holder;

    CsjAdInteractionListener(VideoInfoAdapter adapter, VideoInfoAdapter.AdViewHolder holder, int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被点击");
        }
        // The toast text depends on whether the clicked view contains a child with id media_pic.
        if(view.findViewById(R.id.media_pic)!=null){
            ToastUtils.showSuccessToast("图片");
        }else {
            ToastUtils.showSuccessToast("文字");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "被创意按钮被点击");
        }
        if(view.findViewById(R.id.media_pic)!=null){
            // Clicks on views containing media_pic are tagged ad_click_1 and others ad_click_2.
            // Button text containing 详情, as in 查看详情 set by bindCsjAd for browser and landing-page
            // ads, is reported as h5, and any other text as apk.
            NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", "CSJ_LIST_AD_ID", ad.getTitle(), "穿山甲",
                    holder.actionButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_1", ad.getDescription());
        }else {
            NiuBuriedManager.getInstance().trackAdClickEvent("", "", "short_video_detail", "短视频详情", "CSJ_LIST_AD_ID", ad.getTitle(), "穿山甲",
                    holder.actionButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_2", ad.getDescription());
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (ad != null) {
            LogUtils2.logDebug(adapter.tag, "广告" + ad.getTitle() + "展示");
            // The page is position divided by HOME_DEFAULT_PAGE_SIZE in integer division; with a
            // page size of 10, position 23 reports page 2 and position 23.
            NiuBuriedManager.getInstance().trackAdDisplayEvent(position / APIConfig.HOME_DEFAULT_PAGE_SIZE + "", position + "", "video_detail_page_view_page", "短视频详情", "CSJ_LIST_AD_ID", ad.getTitle(), "穿山甲");
        }
    }
}
