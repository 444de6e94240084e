package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;

import stubs.server.LocalServer;

public class WatchHistoryActivityTest extends MineTestCase {

    private static final HttpCallback NONE = new HttpCallback() {
        @Override
        public void onResult(String response, String url) {
        }
    };

    private static WatchHistoryActivity openHistory() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.mine_history_layout));
        return opened(main, WatchHistoryActivity.class);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.history_item_video_name)).getText().toString();
    }

    private static Intent tapRow(WatchHistoryActivity history, RecyclerView list, int row) {
        tap(list.getChildAt(row).findViewById(R.id.history_video_info_layout));
        return shadowOf(history).getNextStartedActivity();
    }

    @Test
    public void serverHistoryWhenLoggedInOpensAndClears() {
        phoneLogin("13800000031");
        int before = LocalServer.getRequestLog().size();
        BusinessRequest.addPlayHistory("v101", NONE);
        waitUntil(() -> LocalServer.getRequestLog().size() > before);
        BusinessRequest.addPlayHistory("s201", NONE);
        waitUntil(() -> LocalServer.getRequestLog().size() > before + 1);

        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("夕阳下的海边", title(list, 0));
        assertEquals("办公室里的爆笑瞬间", title(list, 1));
        Intent small = tapRow(history, list, 0);
        assertEquals(SmallVideoActivity.class.getName(), small.getComponent().getClassName());
        assertEquals("s201", small.getStringExtra("mediaId"));
        Intent detail = tapRow(history, list, 1);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v101", detail.getStringExtra("videoId"));

        View clear = history.findViewById(R.id.clear_or_edit_connections_mode);
        tap(clear);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, visibility(history, R.id.no_data));
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void guestHistoryFromTheDatabase() {
        String device = DeviceUtils.getUuid();
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(1L, device, "v102", "{'id':'v102','title':'A'}"));
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(2L, "other-device", "v103", "{'id':'v103','title':'B'}"));
        DataBaseManager.INSTANCE.add(new HistoricalRecordBean(3L, device, "s202", "{'id':'s202','title':'C','watchMode':1}"));
        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        assertEquals(2, list.getChildCount());
        assertEquals("C", title(list, 0));
        assertEquals("A", title(list, 1));

        tap(history.findViewById(R.id.clear_or_edit_connections_mode));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseManager.INSTANCE.queryAll(HistoricalRecordBean.class).isEmpty());
        assertEquals(View.VISIBLE, visibility(history, R.id.no_data));
    }
}
