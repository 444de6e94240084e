/*
 * Receives native ad results for VideoInfoActivity in two modes chosen by mediaData. With
 * mediaData set, media data and comments are built whether or not an ad arrived, and the first ad
 * is kept in unifiedADData. With mediaData null, an ad already at data index 1 is swapped for the
 * new one. When listAdIsLoop is "true", message 101 goes to the activity's handler after
 * listAdTime seconds. The only exception is a load with mediaData set that returns no ads. onNoAD
 * builds media data and comments in both modes and posts no message.
 */
package com.pelvivel.lw.module.home.activity;

import android.os.Message;

import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class VideoInfoNativeAdListener implements NativeADUnifiedListener {
    final VideoInfoActivity activity;
    final MediaDetailData mediaData;

    VideoInfoNativeAdListener(VideoInfoActivity activity, MediaDetailData mediaData) {
        this.activity = activity;
        this.mediaData = mediaData;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Each callback builds its own Message, because Android refuses to send a Message that is
        // still queued.
        Message message = new Message();
        message.what = 101;
        if (null != mediaData) {
            if (list == null || list.isEmpty()) {
                activity.setMediaData();
                activity.getVideoComment();
                return;
            }
            activity.unifiedADData = list.get(0);
            activity.setMediaData();
            activity.getVideoComment();
            if ("true".equals(activity.listAdIsLoop)) {
                activity.handler.sendMessageDelayed(message, activity.listAdTime * 1000);
            }
        } else {
            if (list == null || list.isEmpty()) {
            } else {
                // Replacement happens only when position 1 holds the earlier GDT ad. Otherwise
                // data stays as it is.
                if (activity.data.get(1) instanceof NativeUnifiedADData) {
                    activity.data.remove(1);
                    activity.unifiedADData = list.get(0);
                    activity.data.add(1, activity.unifiedADData);
                    activity.videoInfoAdapter.notifyDataSetChanged();
                }
            }
            // In the null-mediaData mode, the loop message is still posted when the list came back
            // empty.
            if ("true".equals(activity.listAdIsLoop)) {
                activity.handler.sendMessageDelayed(message, activity.listAdTime * 1000);
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils2.logDebug(activity.TAG," adError----->"+adError.getErrorMsg());
        activity.setMediaData();
        activity.getVideoComment();
    }
}
