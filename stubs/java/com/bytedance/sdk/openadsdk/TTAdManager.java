// Stand-in for the Pangle (TT) SDK's ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Made by TTAdSdk.init; hands out ad loaders.
 */
public class TTAdManager {

    private final Context appContext;
    private final TTAdConfig config;

    TTAdManager(Context appContext, TTAdConfig config) {
        this.appContext = appContext;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, config);
    }

    /**
     * The stand-in needs no runtime permission, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
