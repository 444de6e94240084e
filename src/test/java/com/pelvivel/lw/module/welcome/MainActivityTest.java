package com.pelvivel.lw.module.welcome;

import static org.junit.Assert.*;
import static com.pelvivel.lw.module.welcome.ColdStartTest.hasEvent;
import static com.pelvivel.lw.module.welcome.ColdStartTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.core.ad.AdManager;
import com.pelvivel.lw.module.widget.LwBottomView;
import com.pelvivel.lw.niuData.HeartbeatService;
import com.pelvivel.qukan.video.R;
import com.pririlor.ad.AdActivityDialog;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

public class MainActivityTest extends AppTestCase {

    // Start ad popup, tab switching with its statistics, re-tap refresh, Back to the launcher.
    @Test
    public void tabsStartAdAndBackToLauncher() {
        NiuDataAPI.clearEvents();
        AdManager.getInstance().destroyAll(); // ads left by the MainActivity of earlier tests
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.findViewById(android.R.id.content), AdActivityDialog.class).size() == 1);
        assertTrue(hasEvent("click", "首页-签到"));
        assertTrue(hasEvent("view_page", "页面浏览表"));

        List<LwBottomView> tabs = find(main.findViewById(R.id.tab), LwBottomView.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.size());
        tabs.get(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(hasEvent("click", "切换分类"));
        tabs.get(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        long loads = count("/media/");
        tabs.get(0).performClick();
        waitUntil(() -> count("/media/") > loads);

        // The first Back closes the popup, the second goes to the launcher.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(find(main.findViewById(android.R.id.content), AdActivityDialog.class).isEmpty());
        assertNull(ColdStartTest.started(i -> i.hasCategory(Intent.CATEGORY_HOME)));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals(Intent.ACTION_MAIN, ColdStartTest.started(i -> i.hasCategory(Intent.CATEGORY_HOME)).getAction());
    }

    // The heartbeat service MainActivity starts posts a heartbeat at once and every minute.
    @Test
    public void heartbeatServiceReachesServer() {
        // The application has started the lock screen service before.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(HeartbeatService.class.getName(), service.getComponent().getClassName());
        int before = LocalServer.getHeartbeats().size();
        Robolectric.buildService(HeartbeatService.class, service).create().startCommand(0, 1);
        waitUntil(() -> LocalServer.getHeartbeats().size() == before + 1);
        assertEquals("heart_beat", LocalServer.getHeartbeats().get(before).getAsJsonObject("event").get("event_code").getAsString());
        idle(HeartbeatService.HEARTBEAT_INTERVAL);
        waitUntil(() -> LocalServer.getHeartbeats().size() == before + 2);
    }

    // A real IMEI goes to the statistics and, 5 s later, to the retention service, once only.
    @Test
    public void imeiRetentionReportedOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setImei(0, "860000000000001");
        int before = LocalServer.getRetentions().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("860000000000001", NiuDataAPI.getIMEI());
        idle(5000);
        waitUntil(() -> LocalServer.getRetentions().size() == before + 1);
        assertEquals("860000000000001", LocalServer.getRetentions().get(before).get("imei").getAsString());
        NiuDataAPI.setIMEI(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(6000);
        assertNull(NiuDataAPI.getIMEI());
    }

    static long count(String path) {
        return LocalServer.getRequestLog().stream().filter(line -> line.contains(path)).count();
    }

    static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
