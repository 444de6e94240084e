package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;

/**
 * Handles a click on the row's more icon. It sends a "click_26" event and records the row's
 * position and holder on the adapter as choosedPosition and videoHolder. It then asks the adapter
 * to show its more popup, but only when the context activity exists and is not finishing.
 */
class MoreClickListener implements View.OnClickListener {
    final private VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final int position;
    private final VideoRecyclerViewAdapter.VideoViewHolder holder;

    MoreClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, int position, VideoRecyclerViewAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NiuBuriedManager.getInstance().trackClickEvent("click_26", "homepage_" + adapter.mPage_id, adapter.mLabel, media.getId(), "点击更多图标");
        // Both fields are set before the activity check, so they change even when the popup is
        // then skipped.
        adapter.choosedPosition = position;
        adapter.videoHolder = holder;
        if (adapter.context!=null && !adapter.context.isFinishing()) {
            adapter.showMorePopupWindow(position);
        }
    }
}
