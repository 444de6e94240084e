/*
 * Reads the integer "status" extra from an intent and reports whether it is 2 or 5. A null intent
 * or a missing extra counts as -1, which is never active.
 */
package com.dalrerio.locker.util;

import android.content.Intent;

public class LockIntentHelper {

  public static boolean isActiveStatus(Intent intent) {
    int status = getIntExtraOr(intent, "status", -1);
    return status == 2
        || status == 5;
  }

  private static int getIntExtraOr(Intent intent, String key, int defaultValue) {
    if (intent == null) {
      return defaultValue;
    }
    return intent.getIntExtra(key, defaultValue);
  }
}
