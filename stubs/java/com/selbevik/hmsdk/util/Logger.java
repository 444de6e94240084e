// Stand-in for the Huomeng (hmob) ad SDK's logger.
package com.selbevik.hmsdk.util;

import android.util.Log;

/**
 * Errors are always logged, debug lines only while debugEnabled.
 */
public final class Logger {

    private static final String TAG = "hmob";
    public static boolean debugEnabled = true;

    private Logger() {
    }

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
