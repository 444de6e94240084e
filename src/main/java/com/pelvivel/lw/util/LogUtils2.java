/*
 * Logging facade: the error calls go to android.util.Log.e, while logDebug and logInfo have empty
 * bodies and drop their messages.
 */
package com.pelvivel.lw.util;

import android.util.Log;

public class LogUtils2 {
    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logInfo(String tag, String msg) {
    }

}
