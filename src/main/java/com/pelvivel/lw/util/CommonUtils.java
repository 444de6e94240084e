/*
 * Static helpers for an Android app: byte-size and count formatting, integer-list parsing,
 * text-width estimates, click debouncing, top-activity checks, JSON string building and ad button
 * labels. Two methods keep daily launch state in SharedPrefUtils. isFirstLaunchToday records the
 * active date. When today's date is already stored and the active-day count is nonzero, it passes
 * that count to updateAdStrategy. updateAdStrategy bumps a per-day start counter and writes
 * ad_company_type based on the llsp_ad_change setting. lastClickTime is shared by every
 * isFastClick caller.
 */
package com.pelvivel.lw.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
    /**
     * Time in milliseconds of the last click isFastClick let through; it is static, so all buttons
     * share one debounce window.
     */
    private static long lastClickTime;

    public static String formatSize(long size) {
        // Divisors from 2^40 down to 1, largest first, paired by index with unitArray; the first
        // divisor not above size picks the unit.
        long[] digitalArray = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
        String[] unitArray = {"TB", "GB", "MB", "KB", "B"};

        // Zero and negative sizes both print as "0 B".
        if (size < 1) {
            //0 B
            return "0" + " " + unitArray[unitArray.length - 1];
        }
        String resultStr = null;
        // resultStr cannot stay null here, since any size of at least 1 matches the final divisor
        // 1.
        for (int i = 0; i < digitalArray.length; i++) {
            long digital = digitalArray[i];
            if (size >= digital) {
                // For 1536 the first match is 1024, so 1536/1024 = 1.5 gives "1.5 KB"; 1048576
                // gives "1 MB".
                resultStr = formatSizeUnit(size, digital, unitArray[i]);
                break;
            }
        }
        return resultStr;
    }

    private static String formatSizeUnit(long size, long divider, String unitName) {
        double result;
        if (divider > 1) {
            result = (double) size / (double) divider;
        } else {
            result = size;
        }
        // "#.##" keeps at most two decimals and drops trailing zeros; DecimalFormat rounds
        // half-even and uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#.##");
        String resultStr = df.format(result);
        return resultStr + " " + unitName;
    }

    /**
     * Turns "1,2,3" into {1,2,3} and a digits-only string such as "7" into {7}; null, empty or
     * other comma-free input returns null.
     */
    public static int[] parseCommaIntArray(String str) {
        String[] strArray = null;
        int[] intArray = null;
        if (!TextUtils.isEmpty(str) && str.contains(",")) {
            // split drops trailing empty parts, so "1,2," gives {1,2}, but a leading or doubled
            // comma or a space leaves a part that parseInt rejects with NumberFormatException.
            strArray = str.split(",");
            if (strArray != null) {
                intArray = new int[strArray.length];
                for (int i = 0; i < strArray.length; i++) {
                    intArray[i] = Integer.parseInt(strArray[i]);
                }
                LogUtils2.logDebug("str--->", "" + intArray.length + intArray[0] + str);
            }
        } else if (!TextUtils.isEmpty(str) && isNumeric(str)) {
            intArray = new int[1];
            intArray[0] = Integer.parseInt(str);
        }
        return intArray;
    }

    /**
     * Reads integers between the first '[' and the first ']', so "[4,5,6]" gives {4,5,6}; a comma
     * is required, so "[5]" returns null like input lacking brackets.
     */
    public static int[] parseBracketIntArray(String str) {
        int[] intArray = null;
        if (!TextUtils.isEmpty(str) && str.contains("[") && str.contains("]") && str.contains(",")) {
            int start = str.indexOf('[');
            int end = str.indexOf(']');
            // Text outside the brackets is discarded; if the first ']' comes before the first '[',
            // substring throws StringIndexOutOfBoundsException.
            str = str.substring(start + 1, end);
            String[] strArray = str.split(",");
            if (strArray != null) {
                intArray = new int[strArray.length];
                for (int i = 0; i < strArray.length; i++) {
                    intArray[i] = Integer.parseInt(strArray[i]);
                }
                LogUtils2.logDebug("str--->", "" + intArray.length + intArray[0] + str);
            }
        }
        return intArray;
    }

    /**
     * Counts each char in U+4E00–U+9FA5 as 1 and any other char as 0.5, then rounds up: "ab中" is
     * 0.5+0.5+1 = 2 and "a中" is 1.5, giving 2. A surrogate pair counts as two halves, and null
     * input throws.
     */
    public static double getTextLength(final String s) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }

    public static boolean isNullOrEmpty(final String url) {
        // Besides null and "", the literal four-letter text "null" also counts as empty.
        return TextUtils.isEmpty(url) || TextUtils.equals(url, "null");
    }

    /**
     * Returns true and stores today's date when no date is stored, the stored date differs from
     * today, or app_active_days is 0. Otherwise it runs updateAdStrategy with that day count and
     * returns false. app_active_days is only read here, never written.
     */
    public static boolean isFirstLaunchToday() {
        String appActiveDate = (String) SharedPrefUtils.getValue("app_active_save_date", "");
        int appActiveDays = (int) SharedPrefUtils.getValue("app_active_days", 0);
        if (TextUtils.isEmpty(appActiveDate) || !appActiveDate.equals(TimeUtils.getCurrentDate()) || appActiveDays == 0) {
            SharedPrefUtils.putValue("app_active_save_date", TimeUtils.getCurrentDate());
            return true;
        }
        CommonUtils.updateAdStrategy(appActiveDays);
        return false;
    }


    /**
     * 按钮连续点击过滤
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A click is fast when it comes 1–799 ms after the last accepted click. Fast clicks leave
        // lastClickTime unchanged, so with clicks at 0, 500 and 900 ms, the 500 ms click is
        // blocked and the 900 ms click passes. An interval of 0 or less is also let through.
        if (0 < timeInterval && timeInterval < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static String formatCount(long count) {
        String formatCount = "";
        if (count >= 10000) {
            // Integer division truncates, so 15800 becomes "1万" while 9999 stays "9999".
            formatCount = count / 10000 + "万";
        } else {
            formatCount = count + "";
        }
        return formatCount;
    }

    public static boolean isNumeric(String str) {
        // The pattern [0-9]* would match an empty string, so that case is rejected first.
        if (str == null || str.equals("")) {
            return false;
        }
        // Only ASCII digits pass, so signs, spaces and decimals fail; digit strings too long for
        // int still pass and make later parseInt calls throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher match = pattern.matcher(str);
        if (match.matches() == false) {
            return false;
        } else {
            return true;
        }
    }


    public static boolean isActivityOnTop(Activity activity) {
        // Uses the runtime class name, so a subclass is matched by its own name.
        return isTopActivity(activity, activity.getClass().getName());
    }

    /**
     * Compares activityName with the top activity's class name of the first task that
     * getRunningTasks(1) returns. It returns false for a null context, an empty name, or no task.
     */
    public static boolean isTopActivity(final Context context, final String activityName) {
        ActivityManager manager;
        if (context != null && !TextUtils.isEmpty(activityName)) {
            manager = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        } else {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (runningTaskInfo == null || runningTaskInfo.size() <= 0) {
            return false;
        }
        ActivityManager.RunningTaskInfo info = runningTaskInfo.get(0);
        return activityName.equals(info.topActivity.getClassName());
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }

    /**
     * Builds two flat JSON objects by concatenation, returned in this order. Params ["a","b"] with
     * values ["x","y"] give {"1":"a","2":"b"}, mapping 1-based position to name, and
     * {"a":"x","b":"y"}, mapping name to value. Empty params give "{}" twice. values needs at
     * least as many entries as params, and entries are copied unescaped, so they must not contain
     * quotes or backslashes for the result to parse.
     */
    public static String[] buildJsonStrings(List<String> params, List<String> values) {
        String str[] = new String[2];
        StringBuilder paramJsonSb = new StringBuilder();
        StringBuilder valueJsonSb = new StringBuilder();
        paramJsonSb.append("{");
        valueJsonSb.append("{");
        for (int index = 0; index < params.size(); index++) {
            // Only the last pair is written without a trailing comma.
            if (index != params.size() - 1) {
                paramJsonSb.append("\"" + (index + 1) + "\":\"" + params.get(index) + "\",");
                valueJsonSb.append("\"" + params.get(index) + "\":\"" + values.get(index) + "\",");
            } else {
                paramJsonSb.append("\"" + (index + 1) + "\":\"" + params.get(index) + "\"");
                valueJsonSb.append("\"" + params.get(index) + "\":\"" + values.get(index) + "\"");
            }
        }
        paramJsonSb.append("}");
        valueJsonSb.append("}");
        String paramJson = paramJsonSb.toString();
        String valueJson = valueJsonSb.toString();
        str[0] = paramJson;
        str[1] = valueJson;
        return str;
    }


    public static String getDeviceIdParam() {
        // Begins with '&', so it only forms a valid query when appended after an existing
        // parameter.
        return "&device_id=" + DeviceUtils.getUuid();
    }


    /**
     * 按广告应用的状态显示按钮文案
     */
    public static void setAdButtonText(TextView textView, NativeUnifiedADData data) {

        // Non-app ads always get the "view details" label. For app ads, each listed getAppStatus
        // code maps to one fixed label, and any other code falls back to "view details".
        if (!data.isAppAd()) {
            textView.setText("查看详情");
        } else {
            switch (data.getAppStatus()) {
                case 0:
                    textView.setText("立即下载");
                    break;
                case 1:
                    textView.setText("立即启动");
                    break;
                case 2:
                    textView.setText("立即更新");
                    break;
                case 4:
                    textView.setText("正在下载");
                    break;
                case 8:
                    textView.setText("立即安装");
                    break;
                case 16:
                    textView.setText("下载失败，重新下载");
                    break;
                default:
                    textView.setText("查看详情");
                    break;
            }
        }
    }

    /**
     * Keeps a per-day start count and sets ad_company_type to 2 or 1.
     */
    public static void updateAdStrategy(int active_Days) {
        String adChange = (String) SharedPrefUtils.getValue("llsp_ad_change", "");
        String appStartTime = (String) SharedPrefUtils.getValue("app_start_time", "");
        int appStartCount = (int) SharedPrefUtils.getValue("app_start_count", 0);
        // A stored date equal to today increments the count. A missing or older date resets
        // app_start_time to today and the count to 1.
        if (!TextUtils.isEmpty(appStartTime) && appStartTime.equals(TimeUtils.getCurrentDate())) {
            if (appStartTime.equals(TimeUtils.getCurrentDate())) {
                appStartCount++;
                SharedPrefUtils.putValue("app_start_count", appStartCount);
            }
        } else {
            SharedPrefUtils.putValue("app_start_time", TimeUtils.getCurrentDate());
            appStartCount = 1;
            SharedPrefUtils.putValue("app_start_count", appStartCount);
        }
        LogUtils2.logDebug("Utils", "   adChange---->" + adChange + "    appStartCount---->" + appStartCount + "   activeTimes----->" + active_Days);

        if (!TextUtils.isEmpty(adChange)) {
            String[] adChanges = adChange.split(",");
            // The setting must hold exactly three fields: a flag that must equal 1, a start-count
            // threshold and an active-day threshold. Only the flag is checked by isNumeric, so a
            // non-numeric second or third field makes parseInt throw NumberFormatException.
            if (adChanges != null && adChanges.length == 3 && CommonUtils.isNumeric(adChanges[0]) && Integer.parseInt(adChanges[0]) == 1) {
                int startCount = Integer.parseInt(adChanges[1]);
                int activeTimes = Integer.parseInt(adChanges[2]);
                // Either threshold suffices: with "1,3,5", the third start today gives 3 >= 3 and
                // type 2 even when active_Days is 2. Every other path, including an empty or
                // malformed setting, writes type 1.
                if (appStartCount >= startCount || active_Days >= activeTimes) {
                    SharedPrefUtils.putValue("ad_company_type", 2);
                } else {
                    SharedPrefUtils.putValue("ad_company_type", 1);
                }
            } else {
                SharedPrefUtils.putValue("ad_company_type", 1);
            }
        } else {
            SharedPrefUtils.putValue("ad_company_type", 1);
        }
    }
}
