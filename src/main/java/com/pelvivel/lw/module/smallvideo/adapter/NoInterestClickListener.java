/*
 * Handles a tap inside the no-interest popup. It closes the popup held by the cover adapter and,
 * if a no-interest listener is set, reports the item and its position to it. For video items it
 * also tracks a click event. The data and position are the ones captured when the popup was shown.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import android.view.View;

import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.util.LogUtils2;
import com.xiaoniu.statistic.NiuDataAPI;

import org.json.JSONObject;

class NoInterestClickListener implements View.OnClickListener{
    final SmallVideoCoverAdapter adapter;
    final Object data;
    final int position;

    NoInterestClickListener(SmallVideoCoverAdapter adapter, Object data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the popup closes even when no listener is set.
        adapter.popupWindow.dismiss();
        LogUtils2.logDebug("SmallVideoFragment", "-----pop  don't instrering-----");
        if (adapter.onNoInterestListener != null) {
            adapter.onNoInterestListener.onNoInterest(data, position);
            // Ad items still reach the listener but send no tracking event; only a video info has
            // an id to report.
            if (data instanceof SmallVideoListData.VideoCoverInfo){
                try {
                    JSONObject object = new JSONObject();
                    object.put("event_type","click");
                    object.put("click_type","click_3");
                    object.put("page_id","video");
                    object.put("page_cate","小视频");
                    object.put("video_id",((SmallVideoListData.VideoCoverInfo) data).getId());
                    object.put("video_type","小视频");
                    object.put("comments_id","");
                    object.put("reply_id","");
                    object.put("button_id","video_detail_lose_interest");
                    NiuDataAPI.trackClick("click","不感兴趣",object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
