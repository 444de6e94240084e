/*
 * Resolves the ad unit id for each ad format by preferring the value carried in the SDK info's
 * AdInfo and falling back to the settings held by AdManager. getAdInfo looks first in
 * SdkInfoStore, then in SdkInfoProvider's cached info, and returns null when neither holds an
 * AdInfo. Each id getter re-runs that lookup on every call rather than keeping a reference. Banner
 * and splash slots skip the AdInfo step and always come from AdManager settings.
 */
package com.cmcm.cmgame.classify;

import android.text.TextUtils;

import com.cmcm.cmgame.AdManager;
import com.cmcm.cmgame.SdkDataCache.SdkInfoStore;
import com.cmcm.cmgame.gamedata.bean.AdInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

public class AdIds {

    /**
     * TextUtils.isEmpty treats both null and "" as absent, so an AdInfo whose full-video id is
     * blank still falls through to the AdManager setting. The other id getters follow the same
     * rule.
     */
    public static String getFullVideoId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getFullVideoId())) {
            return AdIds.getAdInfo().getFullVideoId();
        }
        return AdManager.getInstance().getAdSettings().getFullVideoId();
    }

    public static String getRewardVideoId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getRewardVideoId())) {
            return AdIds.getAdInfo().getRewardVideoId();
        }
        return AdManager.getInstance().getAdSettings().getRewardVideoId();
    }

    public static String getNativeBannerId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getNative_banner_id())) {
            return AdIds.getAdInfo().getNative_banner_id();
        }
        return AdManager.getInstance().getAdSettings().getNativeBannerId();
    }

    public static String getLoadingNativeId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getLoading_native_id())) {
            return AdIds.getAdInfo().getLoading_native_id();
        }
        return AdManager.getInstance().getAdSettings().getLoadingNativeId();
    }

    public static String getInterstitialId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getInterId())) {
            return AdIds.getAdInfo().getInterId();
        }
        return AdManager.getInstance().getAdSettings().getInterId();
    }

    public static String getExpressBannerId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getExpressBannerId())) {
            return AdIds.getAdInfo().getExpressBannerId();
        }
        return AdManager.getInstance().getAdSettings().getExpressBannerId();
    }

    public static String getExpressInteractionId() {
        if (getAdInfo() != null && !TextUtils.isEmpty(AdIds.getAdInfo().getExpressInteractionId())) {
            return AdIds.getAdInfo().getExpressInteractionId();
        }
        return AdManager.getInstance().getAdSettings().getExpressInteractionId();
    }

    /**
     * Unlike the id getters, slot objects have no AdInfo override and are read straight from
     * AdManager settings.
     */
    public static AdSettings.AdSlot getBannerAdSlot() {
        return AdManager.getInstance().getAdSettings().getBannerAdSlot();
    }

    public static AdSettings.AdSlot getSplashAdSlot() {
        return AdManager.getInstance().getAdSettings().getSplashAdSlot();
    }


    /**
     * SdkInfoStore wins over SdkInfoProvider's cache. A store entry whose getAdInfo() is null does
     * not stop the search; it moves on to the cache. Null means no AdInfo was found in either
     * place.
     */
    private static AdInfo getAdInfo() {
        CmGameSdkInfo tempSdkInfo = SdkInfoStore.getSdkInfo();
        if (tempSdkInfo != null && tempSdkInfo.getAdInfo() != null) {
            return tempSdkInfo.getAdInfo();
        }

        tempSdkInfo = SdkInfoProvider.getCachedSdkInfo();
        if (tempSdkInfo != null && tempSdkInfo.getAdInfo() != null) {
            return tempSdkInfo.getAdInfo();
        }

        return null;
    }
}
