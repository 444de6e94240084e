/*
 * Turns one ad from the server into adCount copies and passes them with the pending video batch to
 * dealWithHomeVideo. A request failure, a code other than "0" or a null parse result each still
 * call dealWithHomeVideo with no ads, so the batch is delivered without ads.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.module.home.model.GeekAdBean;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

class GeekAdCallback extends LwMainCallback {
    final VideoListFragment videoListFragment;
    final int adCount;
    final HomeVideoData videoData;

    GeekAdCallback(VideoListFragment fragment, int adCount, HomeVideoData homeVideoData) {
        this.videoListFragment = fragment;
        this.adCount = adCount;
        this.videoData = homeVideoData;
    }

    @Override
    public void onFailed(String errorMessage) {
        super.onFailed(errorMessage);
        videoListFragment.dealWithHomeVideo(videoData, null, null, null);
    }

    @Override
    public void onResult(BaseResponse data) {
        if (data != null && data.getCode(  ) != null && data.getCode().equals("0")) {
            // The generic payload is serialised back to JSON and parsed again to map it onto
            // GeekAdBean.
            GeekAdBean geekAdBean = GsonUtils.fromJson(GsonUtils.toJson(data.getData()), GeekAdBean.class);
            if (geekAdBean != null) {
                List<GeekAdBean> geekAdBeans = new ArrayList<>();
                // The same instance is added each time, so every slot refers to one object;
                // adCount 3 gives three references to one bean, and adCount 0 gives an empty list.
                for (int i = 0; i < adCount; i++) {
                    geekAdBeans.add(geekAdBean);
                }
                videoListFragment.dealWithHomeVideo(videoData, null, null, geekAdBeans);
            } else {
                videoListFragment.dealWithHomeVideo(videoData, null, null, null);

            }
        } else {
            videoListFragment.dealWithHomeVideo(videoData, null, null, null);
        }
    }
}
