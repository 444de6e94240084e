// Stand-in for the webpage library's screen helper (com.pelvivel.webpage.utils.ScreenUtils).
package com.pelvivel.webpage.utils;

import android.content.Context;

/**
 * Screen size in px and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
