package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.HistoricalRecordBean;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.module.home.adapter.VideoRecyclerViewAdapter;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoActivity;
import com.pelvivel.lw.module.smallvideo.activity.SmallVideoTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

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

    // More than a page: a load-more that fails asks for the same page the next time.
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        phoneLogin("13800000032");
        for (int i = 101; i <= 112; i++) {
            int before = LocalServer.getRequestLog().size();
            BusinessRequest.addPlayHistory("v" + i, NONE);
            waitUntil(() -> LocalServer.getRequestLog().size() > before);
        }
        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        failLoadMore(list, history.xRefreshView);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Opens the small video pager in single mode, as history and push do; its details answer comes after the first layout. */
    private static void playInPager(String mediaId) {
        long plays = historyRequests();
        LocalServer.hold();
        SmallVideoActivity pager;
        try {
            pager = Robolectric.buildActivity(SmallVideoActivity.class, SmallVideoTestCase.singleIntent(mediaId)).setup().get();
        } finally {
            LocalServer.release();
        }
        // The pager lays its page out, then asks for the details and plays (posted with delays).
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return historyRequests() > plays;
        });
        pager.finish();
    }

    private static long historyRequests() {
        return LocalServer.getRequestLog().stream().filter("GET /media/addHistory"::equals).count();
    }

    @Test
    public void guestHistoryKeepsEachPlayedVideoOnceLatestFirst() {
        for (int i = 101; i <= 112; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/files/v" + i + ".mp4"), new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/files/s201.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        SharedPrefUtils.putValue("SWITCH_NO_WIFI", true);
        MainActivity main = start(MainActivity.class);
        playInPager("s201");
        RecyclerView feed = main.findViewById(R.id.video_list);
        waitUntil(() -> feed.getChildCount() > 0 && !((VideoRecyclerViewAdapter) feed.getAdapter()).getData().isEmpty());
        String played = ((HomeMedia) ((VideoRecyclerViewAdapter) feed.getAdapter()).getData().get(0)).getTitle();
        tap(feed.getChildAt(0).findViewById(R.id.player_start_play));
        assertTrue(VideoViewManager.instance().getCurrentVideoPlayer().isPlaying());
        playInPager("s201");

        WatchHistoryActivity history = openHistory();
        RecyclerView list = history.findViewById(R.id.history_recycler);
        assertEquals(2, list.getChildCount());
        assertEquals("夕阳下的海边", title(list, 0));
        assertEquals(played, title(list, 1));
        Intent small = tapRow(history, list, 0);
        assertEquals(SmallVideoActivity.class.getName(), small.getComponent().getClassName());
        assertTrue(small.getBooleanExtra("singleMode", false));
        assertEquals(VideoDetailActivity.class.getName(), tapRow(history, list, 1).getComponent().getClassName());

        tap(history.findViewById(R.id.clear_or_edit_connections_mode));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseManager.INSTANCE.queryAll(HistoricalRecordBean.class).isEmpty());
        assertEquals(View.VISIBLE, visibility(history, R.id.no_data));
    }
}
