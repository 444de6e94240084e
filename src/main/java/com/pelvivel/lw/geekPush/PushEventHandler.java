/*
 * Turns a push payload string into navigation. The JSON is parsed into a PushEvent, and its action
 * string picks the screen to open, with the event's data supplying ids, titles and URLs. Five
 * cases are handled: video detail, short-video detail in single mode, the message center, a web
 * page, and a main-screen tab. An unknown action, or an action whose required data is absent,
 * opens nothing. Exceptions from parsing or starting a screen are caught and logged rather than
 * passed to the caller.
 */
package com.pelvivel.lw.geekPush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.mine.activity.MessageActivity;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NavigationUtils;

public class PushEventHandler {

    private static final String TAG = PushEventHandler.class.getSimpleName();
    /**
     * 处理推送数据
     */
    public static void handlePushEvent(Context context, String data)
    {
        try
        {
            LogUtils2.logDebug(TAG, "receiver payload = " + data);
            // A null parse result is logged as an error below and nothing opens.
            PushEvent pushEvent = GsonUtils.fromJson(data, PushEvent.class);
            if (pushEvent != null) {

                {
                    PushEvent.ActionData actionData = pushEvent.getData();
                    LogUtils2.logDebug(TAG, "action data:" + pushEvent.getAction());
                    // homeDetails, miniDetails and hotspot need the data object. If it is null,
                    // those branches are skipped and no later action name matches, so nothing
                    // opens.
                    if (TextUtils.equals(pushEvent.getAction(), "homeDetails") && actionData != null) {

                        LogUtils2.logDebug(TAG, "------home details:" + actionData.getMediaId());
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, where
                        // Android requires it; from an Activity the screen opens in the caller's
                        // task.
                        if(!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        Bundle bundle = new Bundle();
                        // The detail screen gets the media id under the key "videoId", while the
                        // short-video screen below uses "mediaId".
                        bundle.putString("videoId", actionData.getMediaId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } else if (TextUtils.equals(pushEvent.getAction(), "miniDetails") && actionData != null) {

                        LogUtils2.logDebug(TAG, "-----mini details:" + actionData.getMediaId());
                        Intent intent = new Intent(context, SmallVideoActivity.class);
                        if(!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.putExtra("mediaId", actionData.getMediaId());
                        // singleMode is set to true alongside the media id.
                        intent.putExtra("singleMode", true);
                        context.startActivity(intent);


                    } else if (TextUtils.equals(pushEvent.getAction(), "msgCenter")) {
                        LogUtils2.logDebug(TAG, "----msgCenter-----" + pushEvent.getAction());
                        Intent intent = new Intent(context, MessageActivity.class);
                        if(!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else if (TextUtils.equals(pushEvent.getAction(), "hotspot") && actionData != null) {
                        LogUtils2.logDebug(TAG, "----hotspot-----" + actionData.getTitle());
                        // Unlike the other branches, FLAG_ACTIVITY_NEW_TASK is passed here
                        // whatever the context type.
                        NavigationUtils.openWebPageForResult(context, actionData.getTitle(), actionData.getUrl(), true,true, Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if(TextUtils.equals(pushEvent.getAction(), "tab1" ) || TextUtils.equals(pushEvent.getAction(), "tab2")) {
                        LogUtils2.logDebug(TAG, "----tab-----" + pushEvent.getAction());
                        Intent intent = new Intent(context, MainActivity.class);
                        // The action itself, "tab1" or "tab2", becomes the "tab" extra.
                        intent.putExtra("tab", pushEvent.getAction());
                        if (!(context instanceof Activity)) {
                            // setFlags replaces all flags, unlike addFlags above; on this fresh
                            // intent the effect is the same.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
            }
            else
            {
                LogUtils2.logError(TAG, "------push event is null-----");
            }
        }
        catch (Exception ex)
        {
            LogUtils2.logError(TAG, "push json error:" +  ex.getMessage());
        }

    }
}
