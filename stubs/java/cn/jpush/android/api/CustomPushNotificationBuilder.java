// Stand-in for JPush's custom-layout notification style (cn.jpush.android.api.CustomPushNotificationBuilder).
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Notification style drawn with the app's own layout, whose icon, title and text views are named by
 * id.
 */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    public int layoutIconDrawable;
    /** Free value the app keeps with the style. */
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        super(context);
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    @Override
    public Notification buildNotification(String channelId, String title, String content) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setImageViewResource(iconViewId, layoutIconDrawable);
        views.setTextViewText(titleViewId, title);
        views.setTextViewText(textViewId, content);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(statusBarDrawable != 0 ? statusBarDrawable : layoutIconDrawable)
                .setCustomContentView(views)
                .setDefaults(notificationDefaults)
                .build();
        notification.flags |= notificationFlags;
        return notification;
    }
}
