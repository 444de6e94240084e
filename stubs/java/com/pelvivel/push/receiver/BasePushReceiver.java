// Stand-in for the push library's receiver base (com.pelvivel.push.receiver.BasePushReceiver).
package com.pelvivel.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvivel.push.entity.PushCommand;
import com.pelvivel.push.entity.PushMsg;

/**
 * The app's push receiver extends this and is declared in the manifest with the three actions
 * below. GeekPush sends command results, messages and notification clicks as these broadcasts.
 */
public abstract class BasePushReceiver extends BroadcastReceiver {
    public static final String ACTION_COMMAND_RESULT = "com.pelvivel.push.action.COMMAND_RESULT";
    public static final String ACTION_MESSAGE = "com.pelvivel.push.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.pelvivel.push.action.NOTIFICATION_CLICK";
    /** Extra holding the PushCommand or PushMsg. */
    public static final String EXTRA_DATA = "push_data";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object data = intent.getSerializableExtra(EXTRA_DATA);
        if (ACTION_COMMAND_RESULT.equals(action) && data instanceof PushCommand) {
            onCommandResult(context, (PushCommand) data);
        } else if (ACTION_MESSAGE.equals(action) && data instanceof PushMsg) {
            onReceiveMessage(context, (PushMsg) data);
        } else if (ACTION_NOTIFICATION_CLICK.equals(action) && data instanceof PushMsg) {
            onReceiveNotificationClick(context, (PushMsg) data);
        }
    }

    public abstract void onCommandResult(Context context, PushCommand pushCommand);

    public abstract void onReceiveMessage(Context context, PushMsg pushMsg);

    public abstract void onReceiveNotificationClick(Context context, PushMsg pushMsg);
}
