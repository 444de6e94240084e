// Stand-in for JPush's entry point (cn.jpush.android.api.JPushInterface).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device id and the notification styles pushes are shown with.
 */
public class JPushInterface {
    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();

    /** An id made once for this install and kept in its preferences. */
    public static String getUdid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String udid = preferences.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    /** Registers the style used by pushes that name builder id. */
    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        // Only stored, unlike JPush, where pushes naming this id are shown with the style.
        BUILDERS.put(id, builder);
    }

    /** The style registered under id, or null. */
    public static BasicPushNotificationBuilder getPushNotificationBuilder(int id) {
        return BUILDERS.get(id);
    }
}
