package com.pelvivel.lw.module.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.home.model.PlayEvent;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.module.widget.CircleProgressBar;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.pelvivel.lw.module.jsbridge.WebpageActivity;
import com.pelvivel.webpage.web.activity.BaseWebpageActivity;
import com.xiaoniu.statistic.NiuDataAPI;

import com.pririlor.ad.MaidianUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

public class HomeFragmentTest extends HomeTestCase {

    /**
     * Returns the first HomeFragment the activity holds. It throws instead of returning null, so
     * callers can use the result directly.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * Reads the label from the tab's custom view. A tab without that custom layout or without
     * tab_layout_text fails here with a NullPointerException.
     */
    static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_layout_text)).getText().toString();
    }

    @Test
    public void categoriesBecomeTabsWithGameTabAndOfflineCache() {
        // With the game tab on and its position set to 2, it lands at tab index 1, right after the
        // first category.
        SharedPrefUtils.putValue("llsp_home_game_show", true);
        SharedPrefUtils.putValue("llsp_home_game_position", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tabs arrive with the category reply, so this waits for them. Five tabs are the four
        // categories plus the game tab; the offline run below shows the same four without it.
        waitUntil(() -> tabs.getTabCount() == 5);
        assertEquals("推荐", tabText(tabs, 0));
        assertEquals("游戏", tabText(tabs, 1));
        assertEquals("搞笑", tabText(tabs, 2));
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Choosing a tab switches the page and restyles the tabs.
        tabs.getTabAt(3).select();
        // Runs the posted selection work so the page change and the restyling are done before the
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // Only the selected tab shows circle_img.
        assertEquals(View.GONE, tabs.getTabAt(0).getCustomView().findViewById(R.id.circle_img).getVisibility());
        assertEquals(View.VISIBLE, tabs.getTabAt(3).getCustomView().findViewById(R.id.circle_img).getVisibility());

        // Offline: the categories stored by the last answer, without the game tab.
        SharedPrefUtils.putValue("llsp_home_game_show", false);
        // A null active network makes the app take the offline path. That path needs the
        // categories stored by the online launch above, so this half depends on that launch
        // running first.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout cached = offline.findViewById(R.id.tablayout);
        assertEquals(4, cached.getTabCount());
        assertEquals("音乐", tabText(cached, 3));
        // With cached tabs to show, the no-network view stays hidden.
        assertEquals(View.GONE, offline.findViewById(R.id.no_network).getVisibility());
    }

    @Test
    public void redPacketOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Waits for the red-packet URL to load. The check for "slot=" tells the loaded URL apart
        // from a partial value.
        waitUntil(() -> home.receiveRedPacketUrl != null && home.receiveRedPacketUrl.contains("slot="));
        main.findViewById(R.id.red_packet_content).performClick();
        Intent next = next(main);
        assertEquals(WebpageActivity.class.getName(), next.getComponent().getClassName());
        WebPageEntity page = (WebPageEntity) next.getSerializableExtra(BaseWebpageActivity.EXTRA_ENTITY);
        // The empty slot value is kept as is, and the device id is appended after it.
        assertEquals(server + "/activity/redpacket?slot=&device_id=" + DeviceUtils.getUuid(), page.url);
    }

    /**
     * Sends n score updates for v101 and waits for the server to record all n. Counting from the
     * current total keeps earlier finishes from satisfying the wait.
     */
    static void finishPlays(int n) {
        int before = LocalServer.getPlayFinishes().size();
        for (int i = 0; i < n; i++) {
            BusinessRequest.updateVideoScore("v101", new HttpCallback() {
                @Override
                public void onResult(String result, String url) {
                }
            });
        }
        waitUntil(() -> LocalServer.getPlayFinishes().size() == before + n);
    }

    @Test
    public void welfareRingFillsFromPlaysAndFullRingShowsAdAndRecordsClick() {
        // Three finished plays fill the ring on the stand-in.
        finishPlays(3);
        // Built after the plays, so the first welfare load already sees three.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        View ring = main.findViewById(R.id.reward_content);
        waitUntil(() -> home.homeWelfareData != null);
        // The ring fraction is one third per finished play, so three plays give 1.0.
        assertEquals(1f, home.homeWelfareData.getSacle(), 0f);
        assertEquals(View.VISIBLE, ring.getVisibility());

        // The click record count is taken before the tap, so the new record sits at index clicks.
        int clicks = LocalServer.getClickRecords().size();
        ring.performClick();
        waitUntil(() -> LocalServer.getClickRecords().size() == clicks + 1);
        assertEquals(501, LocalServer.getClickRecords().get(clicks).get("advertisementConfigId").getAsInt());
        assertTrue(MaidianUtil.getPostedEvents().contains("show YOUR_TUIA_APP_KEY YOUR_TUIA_SLOT_ID"));
        assertTrue(NiuDataAPI.getEvents().toString().contains("click_103"));
        // The claim starts a new round: the ring reloads empty, and a tap opens the reward dialog.
        waitUntil(() -> home.homeWelfareData.getSacle() == 0f);
        ring.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.pelvivel.lw.module.widget.RewardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The second tap opens the dialog without adding a click record.
        assertEquals(clicks + 1, LocalServer.getClickRecords().size());

        // One more finished play shows a third of the ring after the next play event.
        finishPlays(1);
        // The ring reloads on PlayEvent here; the finished play alone does not refresh it.
        EventBus.getDefault().post(new PlayEvent());
        waitUntil(() -> home.homeWelfareData.getSacle() > 0.3f);
        // Moves time on 1100 ms so the progress animation ends before the value is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // One play is a third of the ring: 33 percent at 6 units per percent gives 198.
        assertEquals(33 * 6, ((CircleProgressBar) main.findViewById(R.id.reward_circle_progress)).getCurrentValue());
    }
}
