// Stand-in for the push library's entry point (com.pelvivel.push.GeekPush).
package com.pelvivel.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.pelvivel.push.entity.PushCommand;
import com.pelvivel.push.entity.PushMsg;
import com.pelvivel.push.receiver.BasePushReceiver;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

/**
 * Push channel of this device: registration, tags and incoming notifications. There is no push
 * server here: each command answers at once (tags are kept in the app's preferences) and the answer
 * reaches the app's BasePushReceiver as a broadcast, as the real channel's would.
 */
public class GeekPush {
    public static final int TYPE_CHECK_TAG = 2020;
    public static final int TYPE_REGISTER = 2021;
    public static final int TYPE_ADD_TAG = 2023;
    private static final int SUCCESS = 200;
    private static final String CHANNEL_ID = "default";

    private static Context appContext;
    private static int notificationId;

    /** Must run once (from the Application) before the other calls. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Registers the device; the result carries its push token. */
    public static void register() {
        sendCommand(new PushCommand(TYPE_REGISTER, SUCCESS, JPushInterface.getUdid(appContext), null));
    }

    /** Answers with extra message "true" when the tag is set on this device, "false" otherwise. */
    public static void checkTagState(String tag) {
        String set = String.valueOf(tags().contains(tag));
        sendCommand(new PushCommand(TYPE_CHECK_TAG, SUCCESS, null, set));
    }

    public static void addTag(String tag) {
        Set<String> tags = new HashSet<>(tags());
        tags.add(tag);
        preferences().edit().putStringSet("tags", tags).apply();
        sendCommand(new PushCommand(TYPE_ADD_TAG, SUCCESS, null, tag));
    }

    /**
     * A notification arrives: it is shown in the style registered as JPush builder 1 (or a plain
     * one), and tapping it sends the click to the app's receiver.
     */
    public static void showNotification(PushMsg msg) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        BasicPushNotificationBuilder builder = JPushInterface.getPushNotificationBuilder(1);
        if (builder == null) {
            builder = new BasicPushNotificationBuilder(appContext);
            builder.statusBarDrawable = appContext.getApplicationInfo().icon;
        }
        Notification notification = builder.buildNotification(CHANNEL_ID, msg.getTitle(), msg.getContent());
        int id = ++notificationId;
        Intent click = broadcast(BasePushReceiver.ACTION_NOTIFICATION_CLICK).putExtra(BasePushReceiver.EXTRA_DATA, msg);
        notification.contentIntent = PendingIntent.getBroadcast(appContext, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, notification);
    }

    private static void sendCommand(PushCommand command) {
        Intent intent = broadcast(BasePushReceiver.ACTION_COMMAND_RESULT).putExtra(BasePushReceiver.EXTRA_DATA, command);
        appContext.sendBroadcast(intent);
    }

    private static Intent broadcast(String action) {
        return new Intent(action).setPackage(appContext.getPackageName());
    }

    private static Set<String> tags() {
        return preferences().getStringSet("tags", new HashSet<>());
    }

    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences("geek_push_stand_in", Context.MODE_PRIVATE);
    }
}
