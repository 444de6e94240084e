package com.pelvivel.lw.module.mine.fragment;

import static com.pelvivel.lw.module.mine.MineSteps.tap;
import static com.pelvivel.lw.module.mine.MineSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineSteps;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import stubs.server.LocalServer;

public class MineFragmentTest extends AppTestCase {

    private MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2));
        return main;
    }

    @Test
    public void guestPageShowsGamesAdsLotteryAndClearsBigCache() throws Exception {
        // the switches cold start stores from the config server
        SharedPrefUtils.putValue("ad_llsp_personal_recommend", "true");
        SharedPrefUtils.putValue("ad_llsp_personal_hmob", "true");
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(500L * 1024 * 1024);
        }
        MainActivity main = openMine();
        assertFalse(big.exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_name).getVisibility());

        RecyclerView games = main.findViewById(R.id.mine_game_horizontal_recycler);
        RecyclerView sport = main.findViewById(R.id.mine_hot_sport_recycler);
        View lottery = main.findViewById(R.id.mine_watch_video_lottery_layout);
        waitUntil(() -> games.getAdapter().getItemCount() == 4 && sport.getAdapter().getItemCount() == 2
                && lottery.getVisibility() == View.VISIBLE
                && main.findViewById(R.id.mine_banner_ad_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, games.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_game_center_layout).getVisibility());
        assertTrue(((ViewPager) main.findViewById(R.id.mine_banner_view_pager)).getAdapter().getCount() > 0);
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.mine_app_download_recycler)).getAdapter().getItemCount());
        View textAd = main.findViewById(R.id.mine_huomeng_text_ad_layout);
        assertEquals(View.VISIBLE, textAd.getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.mine_huomeng_txt_ad)).getText().length() > 0);

        int clicks = LocalServer.getClickRecords().size();
        tap(lottery);
        waitUntil(() -> LocalServer.getClickRecords().size() == clicks + 1);
        JsonObject click = LocalServer.getClickRecords().get(clicks);
        assertEquals(601, click.get("advertisementConfigId").getAsInt());

        tap(main.findViewById(R.id.mine_huomeng_txt_ad_close));
        assertEquals(View.GONE, textAd.getVisibility());
        MainActivity again = openMine();
        assertEquals(View.GONE, again.findViewById(R.id.mine_huomeng_text_ad_layout).getVisibility());
    }

    @Test
    public void loggedInShowsTheUserAndAnExpiredTokenLogsOut() {
        MineSteps.phoneLogin("13800000011", AppTestCase::waitUntil).finish();
        MainActivity main = openMine();
        TextView name = main.findViewById(R.id.user_name);
        waitUntil(() -> "用户0011".contentEquals(name.getText()) && name.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.user_login).getVisibility());

        SharedPrefUtils.putValue("13800000011TOKEN", "expired-token");
        MainActivity later = openMine();
        waitUntil(() -> !UserSession.isLoggedIn());
        assertEquals("用户Token失效，请重新登录", toast());
        assertEquals(View.VISIBLE, later.findViewById(R.id.user_login).getVisibility());
    }
}
