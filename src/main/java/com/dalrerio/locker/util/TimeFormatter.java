/*
 * Formats a time in milliseconds as hours and minutes, in 12 or 24 hour style as the system
 * setting says. Only the exact setting "12" picks 12 hour style; any other value, or none, gives
 * 24 hour output.
 */
package com.dalrerio.locker.util;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Both formatters are static and shared by every call.
     */
    private static SimpleDateFormat format24 = new SimpleDateFormat(
            "HH:mm", Locale.getDefault());
    private static SimpleDateFormat format12 = new SimpleDateFormat(
            "hh:mm", Locale.getDefault());

    public static String formatTime(Context context, long timeMillis) {
        String strTimeFormat = Settings.System.getString(
                context.getContentResolver(), Settings.System.TIME_12_24);
        try {
            if ("12".equals(strTimeFormat)) {
                // "hh" gives 1 to 12 with no AM or PM mark: 15:05 shows as "03:05".
                return format12.format(timeMillis);
            }
        } catch (Exception e) {
            // ignore
        }
        return format24.format(timeMillis);
    }

}
