/*
 * Handles push-service callbacks: it tags the device after registration and sends notification
 * taps to a screen. Command results form a chain. A register result triggers a tag-state check,
 * and the check result triggers adding the tag when it is missing. The tag is the user id when
 * signed in, otherwise the push device id. A notification tap reads the "content" value from the
 * key-value pairs and opens MainActivity with it, or WelcomeActivity when there is none. The two
 * generateLog methods only build readable text from commands and messages.
 */
package com.pelvivel.lw.geekPush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.module.welcome.WelcomeActivity;
import com.pelvivel.push.GeekPush;
import com.pelvivel.push.entity.PushCommand;
import com.pelvivel.push.entity.PushMsg;
import com.pelvivel.push.log.LogUtils;
import com.pelvivel.push.receiver.BasePushReceiver;

import java.util.Map;

public class MsgReceiver extends BasePushReceiver {

    /**
     * Format for a log header line; the label replaces %s between the dashes, e.g.
     * "-------添加标签-------".
     */
    public static final String LOG_LINE = "-------%s-------";

    private static final String TAG = "pushLog " + MsgReceiver.class.getSimpleName();

    /**
     * 推送命令结果回调
     */
    @Override
    public void onCommandResult(Context context, PushCommand pushCommand) {
        LogUtils.i(TAG, "onCommandResult: " + pushCommand.toString());
        // Registration: result code 400 retries GeekPush.register(); any other code goes on to
        // check the tag state.
        if (pushCommand.getType() == GeekPush.TYPE_REGISTER) {
            if (pushCommand.getResultCode() == 400) {
                GeekPush.register();
            } else {
                checkOrAddTag(pushCommand, true);
            }
        }
        // The tag check has no label in generateLogByOnePushCommand. Its result decides whether
        // the tag still has to be added.
        if (pushCommand.getType() == GeekPush.TYPE_CHECK_TAG) {
            checkOrAddTag(pushCommand, false);
        }
    }

    /**
     * 接收到推送消息
     */
    @Override
    public void onReceiveMessage(Context context, PushMsg pushMsg) {
        LogUtils.i(TAG, "onReceiveMessage: " + pushMsg.toString());
    }

    /**
     * 用户点击打开通知
     */
    @Override
    public void onReceiveNotificationClick(Context context, PushMsg pushMsg) {
        LogUtils.i(TAG, "onReceiveNotificationClick: " + pushMsg.toString());
        // The raw map's "content" value is cast to String; a missing key yields null, which
        // openActivity treats like an empty string.
        Map map = pushMsg.getKeyValue();
        if (map != null) {
            String data = (String) map.get("content");
            LogUtils.d(TAG, "--------NotificationClick  extra:" + data);
            openActivity(context, data);
        } else {
            // With no key-value pairs there is no payload, so the tap falls back to the welcome
            // screen.
            openActivity(context, "");
        }
    }

    /**
     * 设置tag或者alias
     */
    private void checkOrAddTag(PushCommand pushCommand, boolean checkTag) {
        String tag = "";
        // The signed-in user's id is used when available, otherwise the push SDK's device id, so
        // the check and the later add use the same value for the same login state.
        if (UserSession.isLoggedIn()) {
            tag = String.valueOf(UserSession.getUserId());
        } else {
            tag = JPushInterface.getUdid(LwVideoApp.getInstance());
        }
        // true means this call follows registration and only asks for the tag state; false means
        // it is handling the result of that check.
        if (checkTag) {
            GeekPush.checkTagState(tag);
        } else {
            // The tag is added unless the check returned code 200 with the extra message exactly
            // "true"; for example code 200 with "false", or any other code, leads to addTag.
            if (pushCommand.getResultCode() != 200 || !TextUtils.equals("true", pushCommand.getExtraMsg())) {
                LogUtils.d(TAG, "----tag未设置-------");
                GeekPush.addTag(tag);
            }
        }
    }

    /**
     * 打开指定activity
     */
    private void openActivity(Context context, String data) {

        LogUtils.d(TAG, "用户点击打开了通知 data:" + data);
        // Non-empty data goes to MainActivity under the "pushData" extra; empty or null data opens
        // WelcomeActivity with no extras.
        if (!TextUtils.isEmpty(data)) {
            LogUtils.d(TAG, "push str:" + data);
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("pushData", data);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity,
            // as in a receiver callback.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else {
            Intent mainIntent = new Intent(context, WelcomeActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

    /**
     * Builds a multi-line summary of one command: a header naming its type, the push token and tag
     * or alias when present, then the result. Example: an add-tag command with no register id,
     * extra "42" and code 200 gives "-------添加标签-------\n额外信息(tag/alias)：42\n操作结果：成功".
     */
    public String generateLogByOnePushCommand(PushCommand cmd) {
        StringBuilder builder = new StringBuilder();
        switch (cmd.getType()) {
            case GeekPush.TYPE_REGISTER:
                builder.append(String.format(LOG_LINE, "注册推送"));
                break;
            case 2022:
                builder.append(String.format(LOG_LINE, "取消注册推送"));
                break;
            case GeekPush.TYPE_ADD_TAG:
                builder.append(String.format(LOG_LINE, "添加标签"));
                break;
            case 2024:
                builder.append(String.format(LOG_LINE, "删除标签"));
                break;
            case 2025:
                builder.append(String.format(LOG_LINE, "绑定别名"));
                break;
            case 2026:
                builder.append(String.format(LOG_LINE, "解绑别名"));
                break;
            case 2027:
                builder.append(String.format(LOG_LINE, "添加或删除标签"));
                break;
            // Any type not matched by a case above gets the undefined-type label.
            default:
                builder.append(String.format(LOG_LINE, "未定义类型"));
                break;
        }
        builder.append("\n");
        if (!TextUtils.isEmpty(cmd.getRegisterId())) {
            builder.append("推送token：");
            builder.append(cmd.getRegisterId());
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(cmd.getExtraMsg())) {
            builder.append("额外信息(tag/alias)：");
            builder.append(cmd.getExtraMsg());
            builder.append("\n");
        }
        builder.append("操作结果：");
        // Only 200 counts as success; any other code is printed, e.g. 400 gives "code: 400
        // msg:失败".
        builder.append(cmd.getResultCode() == 200 ? "成功" : "code: " + cmd.getResultCode() + " msg:失败");
        return builder.toString();
    }

    /**
     * A non-null message body is printed alone; otherwise the notification title and content are
     * printed. Extra text and key-value pairs follow only when non-empty.
     */
    public String generateLogByOnePushMsg(String title, PushMsg pushMsg) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(LOG_LINE, title));
        builder.append("\n");
        if (pushMsg.getMsg() != null) {
            builder.append("消息内容：" + pushMsg.getMsg());
            builder.append("\n");
        } else {
            builder.append("通知标题：" + pushMsg.getTitle());
            builder.append("\n");
            builder.append("通知内容：" + pushMsg.getContent());
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(pushMsg.getExtraMsg())) {
            builder.append("额外信息：" + pushMsg.getExtraMsg());
            builder.append("\n");
        }
        if (pushMsg.getKeyValue() != null && !pushMsg.getKeyValue().isEmpty()) {
            builder.append("键值对：");
            builder.append(pushMsg.getKeyValue().toString());
            builder.append("\n");
        }
        return builder.toString();
    }

}
