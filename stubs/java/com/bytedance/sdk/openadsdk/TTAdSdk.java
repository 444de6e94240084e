// Stand-in for the Pangle (TT, com.bytedance.sdk.openadsdk) ad SDK entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * SDK entry. init keeps the config and the application context; getAdManager returns the one
 * manager.
 */
public final class TTAdSdk {

    private static TTAdManager sManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdManager(context.getApplicationContext(), config);
    }

    /**
     * Null until init has run.
     */
    public static TTAdManager getAdManager() {
        return sManager;
    }
}
