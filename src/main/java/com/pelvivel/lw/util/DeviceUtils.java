/*
 * Collects device identifiers: the Android ID, the serial number where the platform still exposes
 * it, and telephony IDs read through the API call that fits the running SDK level.
 * getDeviceUniqueKey joins the Android ID and the serial. getUuid derives a UUID from the Android
 * ID and the telephony ID and keeps it in SharedPrefUtils under "uuid", so it is built once and
 * then reused. Telephony failures are mostly caught and turned into an empty string or null rather
 * than thrown.
 */
package com.pelvivel.lw.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;

import java.util.UUID;

public class DeviceUtils {

  public static String getAndroidId(Context context){
    String androidId = "";
    try {
      // Any failure here leaves the result as the empty string.
      androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      //此处不做处理
    }
    return androidId;
  }

  /**
   * 获取设备的  IMEI 码  --->SDK>=23 需要有 android.Manifest.permission.READ_PHONE_STATE权限
   */
  public static String getDeviceIdentifier( Context context) {


    String deviceId = "";
    try {
      // Below API 23 the no-argument getDeviceId is used, API 23 to 25 use getDeviceId(0), and 26
      // and up use getImei(0). The legacy path can return null, so callers may get null as well as
      // an empty string.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        deviceId = getDeviceIdLegacy(context);
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        deviceId = getDeviceIdApi23(context);
      } else {
        deviceId = getImeiApi26(context);
      }
    } catch (SecurityException e) {
      e.printStackTrace();
    }

    return deviceId;
  }

  @SuppressLint("MissingPermission")
  @TargetApi(Build.VERSION_CODES.O)
  public static String getImeiApi26( Context context) {
    String deviceIdentifier = "";
    try {
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // Slot 0 is read; a throw, such as the SecurityException raised without the phone-state
      // permission, yields the empty string.
      deviceIdentifier = telephonyManager.getImei(0);
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
    return deviceIdentifier;
  }

  @SuppressLint("MissingPermission")
  @TargetApi(Build.VERSION_CODES.M) public static String getDeviceIdApi23(Context context) {
    //如果有权限，去获取设备IMEI码
    try {
      String deviceIdentifier = "";
      TelephonyManager telephonyManager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      deviceIdentifier = telephonyManager.getDeviceId(0);
      deviceIdentifier = telephonyManager.getDeviceId(0);
      return deviceIdentifier;
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
    return "";
  }

  @SuppressLint("MissingPermission")
  public static String getDeviceIdLegacy(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager)
          context.getSystemService(Context.TELEPHONY_SERVICE);
      // Returns null when the telephony service is absent or the call throws, where the other
      // variants return an empty string.
      if (tm != null) {
        return tm.getDeviceId();
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getDeviceUniqueKey(Context context){
    String signKey = "";
    String androidId = getAndroidId(context);
    String serialNo = getSerialNumber();
    // A serial that is empty or "unknown" is left out, so the key is then the Android ID alone;
    // otherwise it reads androidId + "_" + serial.
    if (!TextUtils.isEmpty(serialNo) && !"unknown".equalsIgnoreCase(serialNo)) {
      signKey = androidId + "_" + serialNo;
    } else {
      signKey = androidId;
    }
    return signKey;
  }

  public static String getSerialNumber() {
    String serialNumber = "";
    // Build.SERIAL is only read below API 28; from then on the serial here is always the empty
    // string.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      serialNumber = Build.SERIAL;
    }
    return serialNumber;
  }

  @SuppressLint("MissingPermission")
  public static String getUuid() {
    // uuid: 作为用户唯一标示, 生成后保存在本地
    String uuid = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "uuid", "");
    // The value saved in the "spirit_data" preferences is reused, so the UUID stays the same
    // across launches once it is stored.
    if (uuid.equals("")) {
      String androidId = Settings.Secure.getString(LwVideoApp.getInstance().getContentResolver(),
          Settings.Secure.ANDROID_ID);
      String deviceId = null;
      try {
        deviceId = ((TelephonyManager) LwVideoApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
      } catch (Exception e) {
      }

      if (androidId == null)
        androidId = "";
      if (deviceId == null)
        deviceId = "";

      // With neither ID available, the serial is returned without being saved, so the next call
      // tries again.
      if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(deviceId)) {
        return getSerialNumber();
      }

      // The two int hash codes are widened to longs and used as the high and low 64 bits, so equal
      // inputs give the same UUID string.
      UUID deviceUuid = new UUID(androidId.hashCode(), deviceId.hashCode());
      uuid = deviceUuid.toString();
      SharedPrefUtils.putValue(LwVideoApp.getInstance(), "uuid", uuid);
    }
    return uuid;
  }

}
