// Stand-in for the push library's logger (com.pelvivel.push.log.LogUtils).
package com.pelvivel.push.log;

import android.util.Log;

/**
 * Logcat lines of the push library.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
