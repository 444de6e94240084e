/*
 * Removes a disliked feed ad from the list and reports the removal to NiuBuriedManager as a click
 * of kind ad_click_3. The element at position must be a TTFeedAd, because the removed item is cast
 * to that type.
 */
package com.pelvivel.lw.module.home.adapter;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;

class DislikeWordClickListener implements HomeDislikeDialog.OnDislikeItemClick {

    final int position;
    final VideoRecyclerViewAdapter adapter;
    final VideoRecyclerViewAdapter.AdViewHolder holder;

    DislikeWordClickListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, int position,
                                    VideoRecyclerViewAdapter.AdViewHolder adViewHolder) {
        this.adapter = videoRecyclerViewAdapter;
        this.position = position;
        this.holder = adViewHolder;
    }

    @Override
    public void onItemClick(FilterWord filterWord) {
        LogUtils2.logDebug(adapter.TAG, " onItemClick------>ad3");
        if (filterWord.getName() != null) {
            TTFeedAd tTFeedAd = (TTFeedAd) adapter.data.remove(position);
            // The page divisor uses adapter.adsSize rather than a fixed 2. With a page size of 10,
            // adsSize 2 and position 23, this adds 24 / 12 = 2 to pageIndex. The holder's button
            // text picks h5 or apk.
            NiuBuriedManager.getInstance().trackAdClickEvent((adapter.pageIndex + ((position + 1)
                    / (APIConfig.HOME_DEFAULT_PAGE_SIZE + adapter.adsSize))) + "",
                    (position + 1) + "", "homepage_" + adapter.mPage_id,
                    adapter.mLabel, "YOUR_TT_AD_SLOT_ID", tTFeedAd.getTitle(),
                    "穿山甲", this.holder.downloadButton.getText().toString().contains("详情") ? "h5" : "apk",
                    "ad_click_3", tTFeedAd.getDescription());
            adapter.notifyItemRemoved(position);
            // The range refresh runs only when items remain after the removed index. For example,
            // removing index 4 from 5 items leaves size 4, equal to position, so only the removal
            // is notified.
            if (position != adapter.data.size() && position < adapter.data.size()) {
                adapter.notifyItemRangeChanged(position, adapter.data.size() - position);
            }
        }
    }
}
