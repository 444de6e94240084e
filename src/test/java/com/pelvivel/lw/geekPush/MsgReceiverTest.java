package com.pelvivel.lw.geekPush;

import static org.junit.Assert.*;
import static com.pelvivel.lw.module.welcome.ColdStartTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.jsbridge.WebpageActivity;
import com.pelvivel.lw.module.mine.activity.MessageActivity;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.module.welcome.WelcomeActivity;
import com.pelvivel.lw.module.welcome.ColdStartTest;
import com.pelvivel.push.GeekPush;
import com.pelvivel.push.entity.PushMsg;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MsgReceiverTest extends AppTestCase {

    // The start registers the device and tags it with its push id (logged out).
    @Test
    public void registrationAddsDeviceTag() {
        Application app = RuntimeEnvironment.getApplication();
        // Lets the start's pending work run before the tag set is read.
        idle(0);
        // Empty default: a missing tag set fails the assertion rather than throwing.
        assertTrue(app.getSharedPreferences("geek_push_stand_in", Context.MODE_PRIVATE)
                .getStringSet("tags", Collections.emptySet()).contains(JPushInterface.getUdid(app)));
    }

    // Each action of a clicked notification opens its screen.
    @Test
    public void notificationClickOpensItsScreen() throws Exception {
        // The payload's mediaId reaches the detail screen as the "videoId" extra and the
        // small-video screen as "mediaId".
        Intent detail = open("{\"action\":\"homeDetails\",\"data\":{\"mediaId\":\"v101\"}}");
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v101", detail.getStringExtra("videoId"));

        Intent mini = open("{\"action\":\"miniDetails\",\"data\":{\"mediaId\":\"s201\"}}");
        assertEquals(SmallVideoActivity.class.getName(), mini.getComponent().getClassName());
        assertEquals("s201", mini.getStringExtra("mediaId"));
        assertTrue(mini.getBooleanExtra("singleMode", false));

        assertEquals(MessageActivity.class.getName(), open("{\"action\":\"msgCenter\"}").getComponent().getClassName());

        Intent web = open("{\"action\":\"hotspot\",\"data\":{\"title\":\"热点\",\"url\":\"" + server + "/activity/hot\"}}");
        assertEquals(WebpageActivity.class.getName(), web.getComponent().getClassName());

        // tab1 selects pager item 1, tab2 item 2.
        for (String tab : new String[]{"tab1", "tab2"}) {
            Intent again = open("{\"action\":\"" + tab + "\"}");
            assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
            // MainActivity is singleTask: the running one gets the intent.
            main.newIntent(again);
            assertEquals(tab.equals("tab1") ? 1 : 2, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
        }
    }

    // A notification without data opens the splash.
    @Test
    public void notificationWithoutDataOpensSplash() throws Exception {
        // The last argument is null, so there is no "content" payload.
        Intent started = click(new PushMsg(null, "标题", "内容", null, null));
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The MainActivity from the last open(), which the tab checks send their intent to.
     */
    private ActivityController<MainActivity> main;

    // Delivers a notification with the payload, taps it, and runs the MainActivity it opens.
    private Intent open(String payload) throws Exception {
        // The payload travels under the key "content" of the message's extras.
        Intent started = click(new PushMsg(null, "标题", "内容", null, Collections.singletonMap("content", payload)));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        idle(500);
        return ColdStartTest.started(i -> i.getComponent() != null);
    }

    private Intent click(PushMsg msg) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the single one checked below is the one just shown.
        nm.cancelAll();
        ColdStartTest.started(i -> false);
        GeekPush.showNotification(msg);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        // Sending the content intent is what tapping the notification does.
        all.get(0).contentIntent.send();
        idle(0);
        return ColdStartTest.started(i -> i.getComponent() != null);
    }

}
