// Stand-in for the Tuia ad SDK's default popup callback.
package com.pririlor.ad;

import com.pririlor.ad_base.util.AdLogUtils;

/**
 * Logs each popup show and close; subclasses override the ones they need.
 */
public class DefaultAdCallBack implements AdCallBack {

    private static final String TAG = "AdCallBack";

    public DefaultAdCallBack() {
    }

    @Override
    public void onActivityShow() {
        AdLogUtils.vTag(TAG, "onActivityShow");
    }

    @Override
    public void onActivityClose() {
        AdLogUtils.vTag(TAG, "onActivityClose");
    }

    @Override
    public void onRewardShow() {
        AdLogUtils.vTag(TAG, "onRewardShow");
    }

    @Override
    public void onRewardClose() {
        AdLogUtils.vTag(TAG, "onRewardClose");
    }

    @Override
    public void onPrizeShow() {
        AdLogUtils.vTag(TAG, "onPrizeShow");
    }

    @Override
    public void onPrizeClose() {
        AdLogUtils.vTag(TAG, "onPrizeClose");
    }
}
