/*
 * Sends a "click_13" event and asks the adapter to show its share popup for the row's position.
 * Unlike the more listener, it stores nothing on the adapter and does not check whether the
 * activity is finishing.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class ShareClickListener implements View.OnClickListener {
    private final VideoRecyclerViewAdapter adapter;
    private final HomeMedia media;
    private final int position;

    ShareClickListener(VideoRecyclerViewAdapter adapter, HomeMedia media, int position) {
        this.adapter = adapter;
        this.media = media;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NiuBuriedManager.getInstance().trackClickEvent("click_13", "homepage_" + adapter.mPage_id, adapter.mLabel, media.getId(), "点击分享图标");
        adapter.showSharePopupWindow(position);
    }
}
