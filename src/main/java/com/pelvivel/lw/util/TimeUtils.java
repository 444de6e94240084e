/*
 * Formats and parses dates and durations. The date methods build a new SimpleDateFormat on each
 * call with the default locale and time zone, so no formatter instance is shared between threads.
 * formatDuration and parseDuration convert between milliseconds and colon-separated clock text
 * such as "1:02:05".
 */
package com.pelvivel.lw.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 时间处理类
 */
public class TimeUtils {

  public static String getCurrentDate() {
    Date date = new Date();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String strDate = format.format(date);
    return strDate;
  }

  public static String getCurrentDateTime() {
    Date date = new Date();
    // SSS adds milliseconds, separated from the seconds by a space.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    String strDate = format.format(date);
    return strDate;
  }

  public static String formatDuration(long duration) {

    String formatDuration = "";
    try {
      // The cast to int applies to duration before the division by 1000. For example, 3,725,000 ms
      // gives 3725 s, which splits into 1 h, 2 min and 5 s.
      int totalSeconds = (int) duration / 1000;
      int seconds = totalSeconds % 60;
      int minutes = (totalSeconds / 60) % 60;
      int hours = totalSeconds / 3600;

      StringBuilder mFormatBuilder = new StringBuilder();
      Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
      mFormatBuilder.setLength(0);

      // Hours appear only when non-zero and are not capped at 24: 3,725,000 ms gives "1:02:05",
      // and 65,000 ms gives "01:05".
      if (hours > 0) {
        formatDuration = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
      } else {
        formatDuration = mFormatter.format("%02d:%02d", minutes, seconds).toString();
      }
    } catch (Exception e) {
      // On any formatting failure the raw millisecond value is returned as text.
      return duration + "";
    }
    return formatDuration;
  }

  /**
   * @param duration 时长字符串,以":"分隔
   * @return 时长,毫秒为单位
   */
  public static long parseDuration(String duration) {
    long seconds = 0;

    // Text without a colon, such as "45", returns 0 rather than 45 seconds.
    if (TextUtils.isEmpty(duration) || !duration.contains(":")) {
      return seconds;
    }

    String[] splits = duration.split(":");
    if (splits == null || splits.length < 1) {
      return seconds;
    }

    List<Integer> collect = new ArrayList<>();
    for (String part : splits) {
      // Every part must be an integer; otherwise Integer.parseInt throws NumberFormatException,
      // which is not caught here.
      collect.add(Integer.parseInt(part));
    }
    // Reversed so that index i is the unit worth 60^i seconds: seconds first, then minutes, then
    // hours.
    Collections.reverse(collect);
    int len = collect.size();

    for (int i = 0; i < len; i++) {
      // seconds accumulates milliseconds: "1:02:05" gives 5*1000 + 2*1000*60 + 1*1000*3600 =
      // 3,725,000. Math.pow yields a double, and += narrows the sum back to long.
      seconds += collect.get(i) * 1000 * Math.pow(60, i);
    }

    return seconds;
  }

  /**
   * 格式化时间为yyyy-MM-dd
   * @return
   */
  public static String formatDate(long timeMills){
    Date date = new Date(timeMills);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String strDate = format.format(date);
    return strDate;
  }

  /**
   * 按指定格式格式化时间
   * @return
   */
  public static String formatDate(long timeMills,String dateFormat){
    Date date = new Date(timeMills);
    SimpleDateFormat format = new SimpleDateFormat(dateFormat);
    String strDate = format.format(date);
    return strDate;
  }
}
