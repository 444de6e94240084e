// Stand-in for the Tuia ad SDK's vendored screen utility.
package com.pririlor.ad_base.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
