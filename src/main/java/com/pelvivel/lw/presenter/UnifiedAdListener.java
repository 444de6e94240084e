/*
 * Passes unified native ads to the presenter's view: adType 300 fills the banner slot with one ad
 * and 301 fills the video list with the whole list. These are the values loadBannerAd and
 * loadVideoAd pass, and any other adType leaves the view untouched.
 */
package com.pelvivel.lw.presenter;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class UnifiedAdListener implements NativeADUnifiedListener {
    final VideoDetailPresenter presenter;
    final int adType;

    UnifiedAdListener(VideoDetailPresenter presenter, int adType) {
        this.presenter = presenter;
        this.adType = adType;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list is handled like onNoAD, so the view is told there is no ad.
        if (ads != null && ads.size() > 0) {
            if(adType == 300){
                presenter.mView.showBannerAd(null, ads.get(0));
            }else if(adType == 301){
                presenter.mView.showVideoListAd(null, ads);
            }
        } else {
            if(adType == 300){
                presenter.mView.showBannerAd(null, null);
            }else if(adType == 301){
                presenter.mView.showVideoListAd(null, null);
            }
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        if(adType == 300){
            presenter.mView.showBannerAd(null, null);
        }else if(adType == 301){
            presenter.mView.showVideoListAd(null, null);
        }
    }
}
