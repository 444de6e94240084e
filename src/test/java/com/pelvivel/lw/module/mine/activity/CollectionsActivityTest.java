package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.activity.StandIn.opened;
import static com.pelvivel.lw.module.mine.activity.StandIn.tap;
import static com.pelvivel.lw.module.mine.activity.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.home.activity.VideoDetailActivity;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.LocalServer;

public class CollectionsActivityTest extends AppTestCase {

    private static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static String title(RecyclerView list, int position) {
        return text(row(list, position, 0), R.id.history_item_video_name);
    }

    @Test
    public void collectionsPageEditDeleteAndOpen() throws Exception {
        StandIn.login("13800001001");
        for (int i = 101; i <= 112; i++) {
            StandIn.collect("v" + i);
        }
        Activity main = StandIn.openMineTab();
        tap(main.findViewById(R.id.mine_collections_layout));
        CollectionsActivity page = Robolectric.buildActivity(CollectionsActivity.class, opened(main)).setup().get();
        RecyclerView list = page.findViewById(R.id.collections_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("办公室里的爆笑瞬间", title(list, 0));

        // A load-more that fails asks for the same page the next time.
        failLoadMore(list, page.xRefreshView);

        // Scrolling to the end loads page 1, a pull-down reloads page 0 alone.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("民谣现场", title(list, 11));
        list.scrollToPosition(0);
        assertTrue(((XRefreshView) page.findViewById(R.id.xrefreshview)).startRefresh());
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // In edit mode taps select rows without opening them; delete removes them at the server too.
        TextView mode = page.findViewById(R.id.clear_or_edit_connections_mode);
        tap(mode);
        assertEquals("完成", mode.getText().toString());
        tap(row(list, 0, 0));
        tap(row(list, 1, 0));
        assertNull(opened(page));
        assertTrue(((CheckBox) row(list, 1, R.id.checkbox)).isChecked());
        tap(page.findViewById(R.id.collections_delete));
        waitUntil(() -> LocalServer.getCollectCount("v101") + LocalServer.getCollectCount("v102") == 0
                && "老爸的神操作".equals(title(list, 0)) && list.getAdapter().getItemCount() == 10);
        assertEquals(1, LocalServer.getCollectCount("v103"));

        tap(mode);
        tap(row(list, 0, 0));
        Intent play = opened(page);
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v103", play.getStringExtra("videoId"));
    }

    @Test
    public void guestEmptyOfflineAndExpiredToken() {
        // A guest sees this device's local rows, newest first; delete removes the row there.
        for (String id : new String[]{"v105", "v106"}) {
            CollectionBean row = new CollectionBean();
            row.setUserId(DeviceUtils.getUuid());
            row.setVideoId(id);
            row.setContent("{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"watchNums\":3}");
            DataBaseManager.INSTANCE.add(row);
        }
        CollectionsActivity page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.collections_recycler);
        assertEquals("tv106", title(list, 0));
        assertEquals("3次观看", text(row(list, 0, 0), R.id.history_item_video_count));
        tap(page.findViewById(R.id.clear_or_edit_connections_mode));
        tap(row(list, 0, 0));
        tap(page.findViewById(R.id.collections_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("v105", DataBaseManager.INSTANCE.queryAll(CollectionBean.class).get(0).getVideoId());

        // A user with no collections gets the empty view and no edit button.
        StandIn.login("13800001002");
        CollectionsActivity empty = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        waitUntil(() -> empty.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && LocalServer.getRequestLog().contains("POST /api/sorceMedia/myCollections"));
        assertEquals(View.GONE, empty.findViewById(R.id.clear_or_edit_connections_mode).getVisibility());

        // Offline: the no-network view, whose retry loads the list once the network is back.
        ConnectivityManager cm = (ConnectivityManager) empty.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        CollectionsActivity offline = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_network).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        StandIn.collect("v107");
        tap(offline.findViewById(R.id.tv_try_again));
        RecyclerView offlineList = offline.findViewById(R.id.collections_recycler);
        waitUntil(() -> offlineList.getAdapter().getItemCount() == 1
                && offline.findViewById(R.id.no_network).getVisibility() == View.GONE);

        // An expired token logs the user out and opens the Mine tab.
        SharedPrefUtils.putValue("13800001002TOKEN", "expired");
        page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        waitUntil(() -> !UserSession.isLoggedIn());
        assertEquals("tab2", opened(page).getStringExtra("tab"));
    }
}
