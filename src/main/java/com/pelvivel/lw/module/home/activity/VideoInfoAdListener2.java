package com.pelvivel.lw.module.home.activity;

import android.os.Message;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.module.home.model.CommonBean;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

/**
 * When isRefresh is false, the media data and comments are built after this result, with or
 * without an ad. When it is true, an ad already in data is replaced in place.
 */
class VideoInfoAdListener2 implements TTAdNative.NativeAdListener{
    final VideoInfoActivity activity;
    final boolean isRefresh;
    Message adMessage;

    VideoInfoAdListener2(VideoInfoActivity activity,boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.adMessage = new Message();
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logDebug(activity.TAG,"code--->"+code+"ads---->"+"message"+message);
        if (!isRefresh){
            activity.setMediaData();
            activity.getVideoComment();
        }
        if ("true".equals(activity.commentAdIsLoop)) {
            // Message 102 asks for the next ad after commentADTime seconds, for example 30 becomes
            // 30000 ms.
            adMessage.what = 102;
            activity.handler.sendMessageDelayed(adMessage, activity.commentADTime * 1000);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        adMessage.what = 102;
        if (!isRefresh) {
            // With no ads, the page is built without one. The early return also skips scheduling
            // the next request.
            if (ads == null || ads.isEmpty()) {
                LogUtils2.logDebug(activity.TAG,"ads---->"+"null");
                activity.setMediaData();
                activity.getVideoComment();
                return;
            }
            if (ads.size()>0){
                activity.adBean = new CommonBean();
                activity.adBean.setType(1);
                activity.adBean.setObject(ads.get(0));
            }
            activity.setMediaData();
            activity.getVideoComment();
        } else {
            // A value of -1 from getCommonAdPosition means the adapter has no ad slot. The new bean
            // goes back to the old bean's index.
            if (null != activity.videoInfoAdapter && activity.videoInfoAdapter.getCommonAdPosition() != -1) {
                if (null != activity.adBean && ads != null && !ads.isEmpty()) {
                    int seat = activity.data.indexOf(activity.adBean);
                    activity.data.remove(activity.adBean);
                    activity.adBean = new CommonBean();
                    activity.adBean.setType(1);
                    activity.adBean.setObject(ads.get(0));
                    activity.data.add(seat, activity.adBean);
                    activity.videoInfoAdapter.notifyDataSetChanged();
                }

            }
        }
        if ("true".equals(activity.commentAdIsLoop)) {
            activity.handler.sendMessageDelayed(adMessage, activity.commentADTime * 1000);
        }
    }
}
