/*
 * Handles a tap on the copy action of a short-video detail item: it logs a click_30 tracking event
 * tagged with the media id, then asks the adapter to share that media with mode 4.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class CopyClickListener implements View.OnClickListener {
    final VideoInfoAdapter2 adapter;
    final MediaBean media;

    CopyClickListener(VideoInfoAdapter2 adapter, MediaBean mediaBean) {
        this.adapter = adapter;
        media = mediaBean;
    }

    @Override
    public void onClick(View view) {
        //  打点
        NiuBuriedManager.getInstance().trackClickEvent("click_30", "short_video_detail", "短视频详情", (media.getId()), "复制");
        adapter.shareMedia(4, media);
    }
}
