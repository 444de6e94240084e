// Stand-in for the Tuia ad SDK's vendored log utility.
package com.pririlor.ad_base.util;

import android.util.Log;

public final class AdLogUtils {

    private AdLogUtils() {
    }

    public static void vTag(String tag, String message) {
        Log.v(tag, message);
    }
}
