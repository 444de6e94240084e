// Stand-in for JPush's basic notification style (cn.jpush.android.api.BasicPushNotificationBuilder).
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Style of a pushed notification: status bar icon, flags and defaults (sound, vibration).
 */
public class BasicPushNotificationBuilder {
    protected final Context context;
    public int statusBarDrawable;
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    public int notificationDefaults = Notification.DEFAULT_ALL;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }

    /** Builds the notification for one push with this style. */
    public Notification buildNotification(String channelId, String title, String content) {
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(statusBarDrawable)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(notificationDefaults)
                .build();
        notification.flags |= notificationFlags;
        return notification;
    }
}
