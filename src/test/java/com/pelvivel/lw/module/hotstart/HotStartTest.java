package com.pelvivel.lw.module.hotstart;

import static org.junit.Assert.*;
import static com.pelvivel.lw.module.welcome.ColdStartTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.welcome.ColdStartTest;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

public class HotStartTest extends AppTestCase {

    // Back from the background: the TT hot splash counts down, then the screen left shows again.
    @Test
    public void backToForegroundShowsHotSplash() {
        NiuDataAPI.clearEvents();
        configure("true", 1);
        HotStartActivity hot = comeBack();
        // Frames don't move the clock, so the first tick reads the whole time, as the page shows it.
        ShadowChoreographer.setPaused(true);
        waitUntil(() -> hot.adContainer.getChildCount() > 0);
        TextView skip = hot.findViewById(R.id.skip_ad);
        assertEquals("3跳过", skip.getText().toString());
        idle(2000);
        assertFalse(hot.isFinishing());
        idle(1100);
        assertTrue(hot.isFinishing());
        assertTrue(ColdStartTest.hasEvent("ad_show_status_exception", null));
    }

    // Provider 2: the GDT splash of the hot-start position; its skip closes the page.
    @Test
    public void gdtHotSplashSkips() {
        HotStartActivity hot = gdtHotSplash();
        assertEquals("开屏广告 4000000002", ((TextView) hot.adContainer.getChildAt(0)).getText().toString());
        hot.findViewById(R.id.skip_ad).performClick();
        idle(0);
        assertTrue(hot.isFinishing());
    }

    // A tap on the GDT splash closes the page; its dismissal later reports the time shown no second time.
    @Test
    public void gdtHotSplashTapReportsOnce() {
        HotStartActivity hot = gdtHotSplash();
        NiuDataAPI.clearEvents();
        hot.adContainer.getChildAt(0).performClick();
        assertTrue(hot.isFinishing());
        idle(6000);
        assertEquals(1, ColdStartTest.events("ad_show_status_exception"));
    }

    // Provider 2 with its permissions granted: coming back shows the GDT hot splash.
    private HotStartActivity gdtHotSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        configure("true", 2);
        HotStartActivity hot = comeBack();
        waitUntil(() -> hot.adContainer.getChildCount() > 0);
        return hot;
    }

    // Hot splash off in the config: coming back opens nothing.
    @Test
    public void hotSplashOffShowsNothing() {
        configure("false", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        drain(main.get());
        main.pause().stop().restart().start().resume();
        assertNull(next(main.get()));
    }

    private void configure(String show, int provider) {
        SharedPrefUtils.putValue("llsp_hotstartpage_show", show);
        SharedPrefUtils.putValue("hot_start_ad_id", "887000002");
        SharedPrefUtils.putValue("2_hot_start_ad_id", "4000000002");
        SharedPrefUtils.putValue("hot_start_ad_time", "3");
        SharedPrefUtils.putValue("ad_company_type", provider);
    }

    private HotStartActivity comeBack() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        drain(main.get());
        main.pause().stop();
        main.restart().start().resume();
        Intent hot = next(main.get());
        assertEquals(HotStartActivity.class.getName(), hot.getComponent().getClassName());
        return Robolectric.buildActivity(HotStartActivity.class, hot).setup().get();
    }

    private static void drain(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private static Intent next(MainActivity main) {
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null && !String.valueOf(intent.getComponent()).contains("HotStartActivity")) {
        }
        return intent;
    }

}
