/*
 * Passes native ads loaded for the video list to the presenter's view. On an error or an empty
 * list it passes nulls, and the second, unified-ad argument is null in every case.
 */
package com.pelvivel.lw.presenter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

class NativeAdListener implements TTAdNative.NativeAdListener {
    final VideoDetailPresenter presenter;

    NativeAdListener(VideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {

        presenter.mView.showVideoListAd(null, null);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            presenter.mView.showVideoListAd(null, null);

            return;
        }
        presenter.mView.showVideoListAd(ads, null);
    }
}
