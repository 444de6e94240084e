// Stand-in for the Tuia ad SDK's popup callback.
package com.pririlor.ad;

/**
 * Shows and closes of the activity, reward and prize popups of an Ad.
 */
public interface AdCallBack {
    void onActivityShow();

    void onActivityClose();

    void onRewardShow();

    void onRewardClose();

    void onPrizeShow();

    void onPrizeClose();
}
