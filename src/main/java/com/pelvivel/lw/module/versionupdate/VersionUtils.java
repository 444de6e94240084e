package com.pelvivel.lw.module.versionupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvivel.lw.util.LogUtils2;

/**
 * The installed app's version name and code, read from PackageManager.
 */
public class VersionUtils {
    private static final String TAG = "VersionUtils";

    /**
     * Null when the package cannot be found; the getters below turn that into defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic fields, which include versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils2.logError(TAG, "package not found:" + e.getMessage());
            return null;
        }
    }

    /**
     * Version name such as "1.0.0"; empty when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can itself be null, so that also maps to empty.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Version code; 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
