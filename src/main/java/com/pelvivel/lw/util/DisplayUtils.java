/*
 * Converts dp to pixels and reports display sizes, reading DisplayMetrics either from the
 * context's resources or from the window service's default display; every method needs a non-null
 * Context.
 */
package com.pelvivel.lw.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28 px.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int getDisplayHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Queries the default display on each call, whereas getDisplayHeight and getDisplayWidth read
     * the resources' metrics.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Falls back to the resources' metrics when no window service is returned, so the result
        // is never a blank DisplayMetrics.
        if (wm == null) {
            dm = context.getResources().getDisplayMetrics();
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }




}
