/*
 * Receives feed ad results from the ad SDK and passes them to the presenter's view, choosing the
 * banner or video-list slot by adType. On a failure or an empty result it passes nulls, so the
 * view can handle the no-ad case.
 */
package com.pelvivel.lw.presenter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class FeedAdListener implements TTAdNative.FeedAdListener {
    final VideoDetailPresenter presenter;
    final int adType;

    FeedAdListener(VideoDetailPresenter presenter, int adType) {
        this.presenter = presenter;
        this.adType = adType;
    }

    @Override
    public void onError(int code, String message) {
        if(adType == 300){
            presenter.mView.showBannerAd(null, null);
        }else if(adType == 301){
            presenter.mView.showVideoListAd(null, null);
        }
        LogUtils2.logDebug(" FeedAd", "   message--->" + message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            if(adType == 300){
                presenter.mView.showBannerAd(null, null);
            }else if(adType == 301){
                presenter.mView.showVideoListAd(null, null);
            }
            return;
        }
        LogUtils2.logDebug("ads   ", " ads--- size---->" + ads.size());
        // The banner takes just the first ad; loadFeedAd2, which creates this listener, is called
        // here only with 300.
        if(adType == 300){
            presenter.mView.showBannerAd(ads.get(0), null);
        }
    }
}
