package com.pelvivel.lw.module.smallvideo.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

/**
 * Listener for one registered feed ad. position is the adapter position captured when the ad was
 * bound.
 */
class TTAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final SmallVideoCoverAdapter adapter;
    final int position;

    TTAdInteractionListener(SmallVideoCoverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (null != ad) {
            LogUtils2.logDebug(SmallVideoCoverAdapter.TAG, "广告" + ad.getTitle() + "被点击");
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (null != ad) {
            // The page value is itemOffset plus the item count divided by SMALL_DEFAULT_PAGE_SIZE,
            // using integer division done first. With offset 0, 25 items and a page size of 10, it
            // is 0 + 2 = 2. A click on the cover image sends ad_click_1, any other view ad_click_2.
            LogUtils2.logDebug(SmallVideoCoverAdapter.TAG, "广告" + ad.getTitle() + "被创意按钮被点击");
            if (null != view.findViewById(R.id.small_video_img))
                //csj
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.itemOffset + adapter.getItemCount() / APIConfig.SMALL_DEFAULT_PAGE_SIZE) + "", position + "",
                        "video", "小视频", "YOUR_AD_SLOT_ID", ad.getTitle(),
                        "穿山甲", "apk", "ad_click_1", ad.getDescription());
            else
                //csj
                NiuBuriedManager.getInstance().trackAdClickEvent((adapter.itemOffset + adapter.getItemCount() / APIConfig.SMALL_DEFAULT_PAGE_SIZE) + "", position + "",
                        "video", "小视频", "YOUR_AD_SLOT_ID", ad.getTitle(),
                        "穿山甲", "apk", "ad_click_2", ad.getDescription());
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        if (null != ad) {
            LogUtils2.logDebug(SmallVideoCoverAdapter.TAG, "广告" + ad.getTitle() + "展示");
        }
    }
}
