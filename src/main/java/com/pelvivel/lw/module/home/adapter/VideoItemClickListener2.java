/*
 * Switches the hosting activity's detail view to the tapped media item, and drops any tap for
 * which CommonUtils.isFastClick returns true.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.util.CommonUtils;

class VideoItemClickListener2 implements View.OnClickListener {
    final VideoInfoAdapter2 adapter;
    final MediaBean media;

    VideoItemClickListener2(VideoInfoAdapter2 adapter, MediaBean mediaBean) {
        this.adapter = adapter;
        media = mediaBean;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            adapter.activity.changeVideoInfo(media);
        }
    }
}
