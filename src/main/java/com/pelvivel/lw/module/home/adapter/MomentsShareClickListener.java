/*
 * Tracks a moments-share click for one video and then asks VideoInfoAdapter2 to share it with
 * share type 2; WeChatShareClickListener does the same with type 1.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

class MomentsShareClickListener implements View.OnClickListener{

    final VideoInfoAdapter2 adapter;
    final MediaBean mediaBean;

    MomentsShareClickListener(VideoInfoAdapter2 adapter,MediaBean mediaBean){
        this.adapter=adapter;
        this.mediaBean=mediaBean;
    }

    @Override
    public void onClick(View v) {
        NiuBuriedManager.getInstance().trackClickEvent("click_28", "short_video_detail", "短视频详情", mediaBean.getId(), "朋友圈分享");
        adapter.shareMedia(2, mediaBean);
    }
}
