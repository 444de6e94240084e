/*
 * Handles a tap on the QQ share action of a short-video detail item: it logs a click_29 tracking
 * event with the media id, then has the adapter share that media with mode 3.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class ShareClickListener2 implements View.OnClickListener {
    final VideoInfoAdapter2 adapter;
    final MediaBean media;

    ShareClickListener2(VideoInfoAdapter2 adapter, MediaBean mediaBean) {
        this.adapter = adapter;
        media = mediaBean;
    }

    @Override
    public void onClick(View view) {
        //  打点
        NiuBuriedManager.getInstance().trackClickEvent("click_29", "short_video_detail", "短视频详情", (media.getId()), "QQ分享");
        adapter.shareMedia(3, media);
    }
}
