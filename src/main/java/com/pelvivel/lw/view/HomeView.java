/*
 * View contract driven by the presenter's ad listeners and callbacks. Each ad method takes one
 * argument per SDK, and null for both means no ad was loaded.
 */
package com.pelvivel.lw.view;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.module.base.BaseView;
import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public interface HomeView extends BaseView {

    //最新推荐视频列表
    void showMediaDetailData(MediaDetailData detailData);

    void showBannerAd(TTFeedAd ttFeedAd, NativeUnifiedADData gdtNativeAd);

    void showVideoListAd(List<TTNativeAd> ttNativeAd, List<NativeUnifiedADData> nativeADData);
}
