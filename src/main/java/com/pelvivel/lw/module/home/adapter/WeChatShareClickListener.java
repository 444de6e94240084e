/*
 * Tracks a WeChat-share click for one video and then asks VideoInfoAdapter2 to share it with share
 * type 1.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class WeChatShareClickListener implements View.OnClickListener{

    final MediaBean mediaBean;
    final VideoInfoAdapter2 adapter;

    WeChatShareClickListener(VideoInfoAdapter2 adapter, MediaBean mediaBean){
        this.adapter=adapter;
        this.mediaBean=mediaBean;
    }


    @Override
    public void onClick(View v) {
        NiuBuriedManager.getInstance().trackClickEvent("click_27", "short_video_detail", "短视频详情", mediaBean.getId(), "微信分享");
        adapter.shareMedia(1, mediaBean);
    }
}
