/*
 * Converts dimensions between dp, sp and pixels, and scales values against a reference layout of
 * 720 by 1280 at density 2. The two scale factors are worked out from the screen once and then
 * cached in static fields.
 */
package com.dalrerio.locker.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * These stay null until their getters first run; after that they are never recomputed, even if
     * the display metrics change.
     */
    public static Float widthScale;
    public static Float heightScale;

    public static int dpToPx(Context context, float value) {
        // The cast truncates: 10 dp at density 2.625 is 26.25 px, which becomes 26.
        return (int) applyUnit(context, TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    // Units 6 to 10 are custom: px to dp, px to sp, and height/width scaled conversions
    private static float applyUnit(Context context, int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value, metrics);
            case 6:
                // Turns pixels back into dp: 300 px at density 3 gives 100.
                return value / metrics.density;
            case 7:
                return value / metrics.scaledDensity;
            case 8:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        value * getHeightScale(context), metrics);
            case 9:
                // Scales by the height ratio alone, with no dp conversion, unlike unit 8.
                return value * getHeightScale(context);
            case 10:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        value * getWidthScale(context), metrics);
        }
        // Unit codes not handled above give 0, not the input value.
        return 0;
    }

    public static float getHeightScale(Context context) {
        if (null == heightScale) {
            // Example: 1920 px high at density 3 gives 2*1920/(3*1280) = 1.0; an 800 px screen at
            // density 1.5 gives 1600/1920, about 0.83.
            heightScale = 2 * DisplayUtils.getScreenHeight(context) / (DisplayUtils.getDensity(context) * 1280f);
        }
        return heightScale;
    }

    public static float getWidthScale(Context context) {
        if (null == widthScale) {
            // Example: 1080 px wide at density 3 gives 2160/2160 = 1.0, so a layout like the
            // reference one needs no scaling.
            widthScale = 2 * DisplayUtils.getScreenWidth(context) / (DisplayUtils.getDensity(context) * 720f);
        }
        return widthScale;
    }

    public static float getDensity(Context context) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

}
