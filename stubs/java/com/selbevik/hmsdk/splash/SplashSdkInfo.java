// Stand-in for the Huomeng (hmob) ad SDK's shared SDK state.
package com.selbevik.hmsdk.splash;

import android.content.Context;

/**
 * The context and app id the SDK was started with, and the mobile-network dialog switch.
 */
public final class SplashSdkInfo {

    private static Context context;
    private static String appId;
    private static boolean debug;

    private SplashSdkInfo() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
