package com.pelvivel.lw.module.smallvideo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.activity.PhoneLoginActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.LocalServer;

/**
 * The small video tab and the pager it opens; each small video of the stand-in plays 5 s. Screens
 * are destroyed after each test, so none stays on the bus.
 */
public abstract class SmallVideoTestCase extends AppTestCase {

    /**
     * Set only by openGrid; openCover needs it.
     */
    protected ActivityController<MainActivity> main;
    /**
     * Every controller opened here, closed after the test in reverse order.
     */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void prepareTab() {
        // The manager is a shared singleton, so its lists and detail index are reset for each
        // test.
        SmallVideoManager.INSTANCE.clearRecommend();
        SmallVideoManager.INSTANCE.clearDisplay();
        SmallVideoManager.INSTANCE.setDetailIndex(0);
        SharedPrefUtils.putValue("SWITCH_NO_WIFI", true);
        for (int i = 201; i <= 208; i++) {
            // Duration 5000 ms with a 100 ms prepare delay for s201 to s208. Tests that need other
            // lengths register them again.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/files/s" + i + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(5000, 100));
        }
    }

    @After
    public void closeScreens() {
        // Reversed in place so later screens, such as the pager over main, are destroyed first.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so it is on screen on return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    /** MainActivity on the small video tab with its first page. */
    protected RecyclerView openGrid() {
        main = open(MainActivity.class, null);
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView grid = main.get().findViewById(R.id.small_video_cover_list);
        XRefreshView refresh = main.get().findViewById(R.id.small_video_refresh_view);
        // Waits for refresh to end with more than one cover laid out, since tests open cover 1.
        waitUntil(() -> !refresh.mPullRefreshing && grid.getChildCount() > 1);
        return grid;
    }

    /** Taps a cover and opens the pager the tap starts. */
    protected SmallVideoActivity openCover(RecyclerView grid, int child) {
        grid.getChildAt(child).findViewById(R.id.small_video_img).performClick();
        // The intent the cover tap started on main is opened as the pager.
        return openPager(shadowOf(main.get()).getNextStartedActivity());
    }

    protected SmallVideoActivity openPager(Intent intent) {
        // The details answer comes after the first layout, as on a device, where it finds the page.
        LocalServer.hold();
        SmallVideoActivity a;
        try {
            a = open(SmallVideoActivity.class, intent).get();
        } finally {
            LocalServer.release();
        }
        // The device reports the pager as the top task (action results check it).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(a, SmallVideoActivity.class);
        // A singleton list replaces whatever task list was set before.
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Waits for the details to fill the video, then settles so playback starts.
        waitUntil(() -> a.smallShowVideo != null);
        settle();
        return a;
    }

    /** The pager intent of the history screen and a push. */
    public static Intent singleIntent(String mediaId) {
        return new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class)
                .putExtra("mediaId", mediaId).putExtra("mediaTitle", "").putExtra("singleMode", true);
    }

    /** Answers in flight arrive, prepared media start. */
    protected static void settle() {
        // Eight rounds of 100 ms looper time plus 25 ms real sleep. The sleep lets answers from
        // other threads reach the looper.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting it go on unsettled.
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the phone login screen (the login dialog opens it) with the SMS code. */
    protected void login(Intent phoneLogin, String phone) {
        ActivityController<PhoneLoginActivity> c = open(PhoneLoginActivity.class, phoneLogin);
        ((TextView) c.get().findViewById(R.id.phone_login_input_number)).setText(phone);
        c.get().findViewById(R.id.tv_getsms).performClick();
        // The code only exists once the server has handled the SMS request for this phone.
        waitUntil(() -> LocalServer.getSmsCode(phone) != null);
        ((TextView) c.get().findViewById(R.id.edt_sms)).setText(LocalServer.getSmsCode(phone));
        c.get().findViewById(R.id.bt_login).performClick();
        waitUntil(UserSession::isLoggedIn);
    }

    protected static View page(SmallVideoActivity a) {
        // Only the first laid-out child, which is the current page while one page fills the list.
        return ((RecyclerView) a.findViewById(R.id.small_video_vertical_list)).getChildAt(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null before any toast. Otherwise it reads toast_text from the custom view of the latest
        // one.
        return ShadowToast.getLatestToast() == null ? null
                : text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }
}
