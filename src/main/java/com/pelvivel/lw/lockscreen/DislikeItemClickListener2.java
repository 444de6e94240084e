/*
 * Once a dislike reason with a name is picked, removes the ad from the adapter's list, reports the
 * removal as an ad_click_3 event and tells the list which rows moved.
 */
package com.pelvivel.lw.lockscreen;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class DislikeItemClickListener2 implements HomeDislikeDialog.OnDislikeItemClick {
    final VideoFlowAdapter adapter;
    final int position;
    final VideoFlowAdapter.AdViewHolder holder;

    DislikeItemClickListener2(VideoFlowAdapter adapter, int position, VideoFlowAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemClick(FilterWord filterWord) {
        // 选择不喜欢的原因后移除该广告
        if (filterWord.getName() != null) {
            //移除当前广告
            final TTNativeAd ttFeedAd = (TTFeedAd) adapter.data.remove(position);
            // Tracking reads the title and description of the ad object returned by the removal,
            // plus the holder's current button text.
            NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + (position + 1) / (APIConfig.HOME_DEFAULT_PAGE_SIZE + 2)) + "",
                    (position + 1) + "", "homepage", adapter.mLabel, "YOUR_AD_CODE_ID",
                    ttFeedAd.getTitle(), "穿山甲", holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk", "ad_click_3",
                    ttFeedAd.getDescription());
            adapter.notifyItemRemoved(position);
            // Rows after the removed one shift up by one and are rebound. With 10 items and
            // position 3, 9 remain and rows 3 to 8 are refreshed; removing position 9 leaves the
            // position equal to the size, so nothing more is refreshed.
            if (position != adapter.data.size() && position < adapter.data.size()) {
                adapter.notifyItemRangeChanged(position, adapter.data.size() - position);
            }
        }
    }
}
