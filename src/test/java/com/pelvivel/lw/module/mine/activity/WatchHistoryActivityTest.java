package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.MineSteps.opened;
import static com.pelvivel.lw.module.mine.MineSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.mine.MineSteps;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import stubs.server.LocalServer;

public class WatchHistoryActivityTest extends AppTestCase {

    private static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };

    private MainActivity main;

    private WatchHistoryActivity openHistory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2));
        tap(main.findViewById(R.id.mine_history_layout));
        return opened(main, WatchHistoryActivity.class);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.history_item_video_name)).getText().toString();
    }

    @Test
    public void serverHistoryWhenLoggedInOpensAndClears() {
        MineSteps.phoneLogin("13800000031", AppTestCase::waitUntil).finish();
        // what the player sends when a video starts
        int before = LocalServer.getRequestLog().size();
        BusinessRequest.addPlayHistory("v101", IGNORE);
        waitUntil(() -> LocalServer.getRequestLog().size() > before);
        BusinessRequest.addPlayHistory("s201", IGNORE);
        waitUntil(() -> LocalServer.getRequestLog().size() > before + 1);

        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("夕阳下的海边", title(list, 0));
        assertEquals("办公室里的爆笑瞬间", title(list, 1));

        tap(list.getChildAt(0).findViewById(R.id.history_video_info_layout));
        Intent small = shadowOf(history).getNextStartedActivity();
        assertEquals(SmallVideoActivity.class.getName(), small.getComponent().getClassName());
        assertEquals("s201", small.getStringExtra("mediaId"));
        assertTrue(small.getBooleanExtra("singleMode", false));
        tap(list.getChildAt(1).findViewById(R.id.history_video_info_layout));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v101", detail.getStringExtra("videoId"));

        View clear = history.findViewById(R.id.clear_or_edit_connections_mode);
        tap(clear);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
        WatchHistoryActivity reopened = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        waitUntil(() -> reopened.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void guestHistoryFromTheDatabase() {
        String device = DeviceUtils.getUuid();
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(1L, device, "v102", "{\"id\":\"v102\",\"title\":\"狗狗学会了开门\",\"watchMode\":0}"));
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(2L, "other-device", "v103", "{\"id\":\"v103\",\"title\":\"老爸的神操作\",\"watchMode\":0}"));
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(3L, device, "s202", "{\"id\":\"s202\",\"title\":\"猫咪伸懒腰\",\"watchMode\":1}"));
        int requests = LocalServer.getRequestLog().size();

        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("猫咪伸懒腰", title(list, 0));
        assertEquals("狗狗学会了开门", title(list, 1));

        tap(history.findViewById(R.id.clear_or_edit_connections_mode));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseManager.INSTANCE.queryAll(HistoricalRecordBean.class).isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data).getVisibility());
        assertFalse(LocalServer.getRequestLog().subList(requests, LocalServer.getRequestLog().size()).toString().contains("History"));
    }

    @Test
    public void expiredTokenLogsOut() {
        MineSteps.phoneLogin("13800000032", AppTestCase::waitUntil).finish();
        SharedPrefUtils.putValue("13800000032TOKEN", "expired-token");
        WatchHistoryActivity history = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        waitUntil(() -> !UserSession.isLoggedIn());
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab2", next.getStringExtra("tab"));
    }
}
