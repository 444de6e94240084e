/*
 * Configures how push notifications look. setCustomNotification builds and posts a fixed
 * notification at once. setStyleBasic and setStyleCustom only register notification builders with
 * the JPush SDK under ids 1 and 2. The three methods are independent and share no state.
 */
package com.pelvivel.lw.geekPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.pelvivel.qukan.video.R;

public class PushNotificationManager {

    private static final String TAG = "PushNotificationManager";

    /**
     *
     * 设置自定义通知
     */
    public static void setCustomNotification(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");

        // DEFAULT_ALL requests the default sound, vibration and lights.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setSmallIcon(R.mipmap.app_icon);
        mBuilder.setContentTitle("新消息");
        mBuilder.setContentText("你有一条新的消息");

        Notification notification = mBuilder.build();
        // Posting with the fixed id 100 replaces a notification previously posted under that id
        // instead of adding another.
        mNotificationManager.notify(100, notification);
    }
    /**
     * 设置基础样式
     */
    public static void setStyleBasic(Context context) {

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.app_icon;
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为可清除
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  // 设置为默认的声音
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 设置自定义样式
     */
    public static void setStyleCustom(Context context) {

        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context
                , R.layout.customer_push_notitfication_layout
                , com.pririlor.ad.R.id.icon
                , com.pririlor.ad.R.id.title
                , com.pririlor.ad.R.id.text);

        // The layout's icon view shows the app icon.
        builder.layoutIconDrawable = R.mipmap.app_icon;
        builder.developerArg0 = "developerArg2";
        // Registered as builder id 2. The icon, title and text views are resolved by ids from
        // com.pririlor.ad.R.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }
}
