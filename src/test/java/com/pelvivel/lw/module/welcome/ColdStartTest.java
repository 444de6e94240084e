package com.pelvivel.lw.module.welcome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

public class ColdStartTest extends AppTestCase {

    @Test
    public void splashStoresConfigAndOpensMain() {
        assertTrue(RequestConstants.BASE_URL_VIDEO.startsWith(server));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> "887000001".equals(SharedPrefUtils.getValue("appstart_id", "")));
        waitUntil(() -> welcome.adContainer.getChildCount() > 0);
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // Provider 1 (the config's): the TT splash counts down on the skip button; skip leaves once.
    @Test
    public void ttSplashCountsDownAndSkipLeavesOnce() {
        NiuDataAPI.clearEvents();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> welcome.adContainer.getChildCount() > 0);
        assertEquals(1, (int) SharedPrefUtils.getValue("ad_company_type", 0));
        waitUntil(() -> (boolean) SharedPrefUtils.getValue("llsp_home_game_show", false));
        assertEquals(2, (int) SharedPrefUtils.getValue("llsp_home_game_position", 0));
        TextView skip = welcome.findViewById(R.id.skip_ad);
        idle(1000);
        assertEquals("2 跳过", skip.getText().toString());
        assertNull(next(welcome));
        skip.performClick();
        idle(0);
        assertEquals(MainActivity.class.getName(), next(welcome));
        idle(5000);
        assertNull(next(welcome));
        assertTrue(hasEvent("ad_display", "冷启动开屏广告"));
        assertTrue(hasEvent("ad_show_status_exception", null));
    }

    // Config request fails: the stored provider 2 id shows the GDT splash, its skip leaves.
    @Test
    public void failedConfigShowsStoredGdtSplash() throws Exception {
        WelcomeActivity welcome = storedGdtSplash();
        assertEquals("开屏广告 4000000001", ((TextView) welcome.adContainer.getChildAt(0)).getText().toString());
        TextView skip = welcome.findViewById(R.id.skip_ad);
        idle(1000);
        assertEquals("4 跳过", skip.getText().toString());
        skip.performClick();
        idle(0);
        assertEquals(MainActivity.class.getName(), next(welcome));
    }

    // A tap on the GDT splash leaves at once; its dismissal later leaves no second time.
    @Test
    public void gdtSplashTapLeavesOnce() throws Exception {
        NiuDataAPI.clearEvents();
        WelcomeActivity welcome = storedGdtSplash();
        welcome.adContainer.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), next(welcome));
        idle(6000);
        assertNull(next(welcome));
        assertEquals(1, events("ad_show_status_exception"));
    }

    // The config request fails with provider 2 and its ids stored: the splash shows the GDT ad.
    private WelcomeActivity storedGdtSplash() throws Exception {
        SharedPrefUtils.putValue("appstart_id", "887000001");
        SharedPrefUtils.putValue("2_appstart_id", "4000000001");
        SharedPrefUtils.putValue("ad_company_type", 2);
        offline();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> welcome.adContainer.getChildCount() > 0);
        return welcome;
    }

    // Config request fails and no ad id is stored: the splash leaves after its 2 s minimum.
    @Test
    public void failedConfigWithoutAdIdLeavesAfterMinimumTime() throws Exception {
        offline();
        // The splash measures its 2 s on the real clock, which a loaded machine moves on too.
        long launched = System.currentTimeMillis();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> SharedPrefUtils.getValue("llsp_home_game_show", true).equals(false));
        idle(100);
        String early = next(welcome);
        assertTrue(early == null || System.currentTimeMillis() - launched >= 2000);
        idle(2100);
        assertEquals(MainActivity.class.getName(), early != null ? early : next(welcome));
    }

    private static String next(WelcomeActivity welcome) {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The next activity started by any context that matches; the others before it are dropped.
    public static Intent started(Predicate<Intent> match) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && !match.test(intent)) {
        }
        return intent;
    }

    public static boolean hasEvent(String code, String name) {
        return NiuDataAPI.getEvents().stream().anyMatch(e -> e.code.equals(code) && (name == null || name.equals(e.name)));
    }

    public static long events(String code) {
        return NiuDataAPI.getEvents().stream().filter(e -> e.code.equals(code)).count();
    }
}
