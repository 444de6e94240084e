package com.pelvivel.lw.module.home.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.GameView;
import com.google.gson.JsonObject;
import com.pelvivel.lw.module.home.HomeTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.LocalServer;

public class GameFragmentTest extends HomeTestCase {

    @Test
    public void gameTabShowsGamesAndUploadsPlayTime() {
        SharedPrefUtils.putValue("llsp_home_game_show", true);
        SharedPrefUtils.putValue("llsp_home_game_position", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        waitUntil(() -> tabs.getTabCount() == 5);
        HomeFragment home = HomeFragmentTest.home(main);
        waitUntil(() -> home.homeWelfareData != null);
        View ring = main.findViewById(R.id.reward_content);
        assertEquals(View.VISIBLE, ring.getVisibility());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        GameView games = main.findViewById(R.id.game_fragment_game_view);
        assertTrue(games.isShown());
        assertTrue(games.getChildAt(0) instanceof GameInfoClassifyView);
        // The welfare ring steps aside while the game tab is shown.
        assertEquals(View.GONE, ring.getVisibility());

        int before = LocalServer.getGamePlayTimes().size();
        com.cmcm.cmgame.CmGameSdk.reportPlayTime("g7", 42);
        waitUntil(() -> LocalServer.getGamePlayTimes().size() == before + 1);
        JsonObject upload = LocalServer.getGamePlayTimes().get(before);
        assertEquals("g7", upload.get("gameId").getAsString());
        assertEquals(42, upload.get("duration").getAsInt());
        assertEquals(DeviceUtils.getUuid(), upload.get("uuid").getAsString());

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ring.getVisibility());
    }
}
