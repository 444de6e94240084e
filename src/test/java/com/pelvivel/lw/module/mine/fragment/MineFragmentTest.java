package com.pelvivel.lw.module.mine.fragment;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import stubs.server.LocalServer;

public class MineFragmentTest extends MineTestCase {

    /**
     * Item count of the adapter, including rows not laid out.
     */
    private static int count(MainActivity main, int recycler) {
        return ((RecyclerView) main.findViewById(recycler)).getAdapter().getItemCount();
    }

    @Test
    public void guestPageShowsGamesAdsLotteryAndClearsBigCache() throws Exception {
        // the ad switches cold start stores from the config server
        SharedPrefUtils.putValue("ad_llsp_personal_recommend", "true");
        SharedPrefUtils.putValue("ad_llsp_personal_hmob", "true");
        // 500 × 1024 × 1024 = 524,288,000 bytes. Opening the mine page must delete it as part of
        // clearing a big cache.
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(500L * 1024 * 1024);
        }
        MainActivity main = openMine();
        assertFalse(big.exists());
        assertEquals(View.VISIBLE, visibility(main, R.id.user_login));
        assertEquals(View.GONE, visibility(main, R.id.user_name));
        View lottery = main.findViewById(R.id.mine_watch_video_lottery_layout);
        // Games, sport, lottery and banner fill in separately, so all four are waited for
        // together.
        waitUntil(() -> count(main, R.id.mine_game_horizontal_recycler) == 4 && count(main, R.id.mine_hot_sport_recycler) == 2
                && lottery.getVisibility() == View.VISIBLE && visibility(main, R.id.mine_banner_ad_layout) == View.VISIBLE);
        assertEquals(4, count(main, R.id.mine_app_download_recycler));
        assertTrue(((TextView) main.findViewById(R.id.mine_huomeng_txt_ad)).getText().length() > 0);

        // Records are counted first, so only the record at index clicks belongs to this tap.
        int clicks = LocalServer.getClickRecords().size();
        tap(lottery);
        waitUntil(() -> LocalServer.getClickRecords().size() == clicks + 1);
        assertEquals(601, LocalServer.getClickRecords().get(clicks).get("advertisementConfigId").getAsInt());

        tap(main.findViewById(R.id.mine_huomeng_txt_ad_close));
        // A fresh mine page must keep the closed text ad hidden.
        assertEquals(View.GONE, visibility(openMine(), R.id.mine_huomeng_text_ad_layout));
    }

    @Test
    public void loggedInShowsTheUserAndAnExpiredTokenLogsOut() {
        phoneLogin("13800000011");
        MainActivity main = openMine();
        TextView name = main.findViewById(R.id.user_name);
        waitUntil(() -> "用户0011".contentEquals(name.getText()) && name.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, visibility(main, R.id.user_login));

        // The token is stored under the phone number plus TOKEN. Overwriting it makes the next
        // server call fail.
        SharedPrefUtils.putValue("13800000011TOKEN", "expired-token");
        MainActivity later = openMine();
        waitUntil(() -> !UserSession.isLoggedIn());
        assertEquals("用户Token失效，请重新登录", toast());
        assertEquals(View.VISIBLE, visibility(later, R.id.user_login));
    }
}
