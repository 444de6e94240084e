package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.server.LocalServer;

public class CollectionsActivityTest extends AppTestCase {

    private static TextView rowTitle(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.history_item_video_name);
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity opened, skipping permission requests. */
    static Intent opened(android.app.Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void collectionsPageEditDeleteAndOpen() {
        int userId = StandIn.login("13800001001");
        for (int i = 101; i <= 112; i++) {
            StandIn.collect(userId, UserSession.getToken(), "v" + i);
        }
        MainActivity main = StandIn.openMineTab();
        tap(main.findViewById(R.id.mine_collections_layout));
        Intent open = opened(main);
        assertEquals(CollectionsActivity.class.getName(), open.getComponent().getClassName());
        CollectionsActivity page = Robolectric.buildActivity(CollectionsActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.collections_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("办公室里的爆笑瞬间", rowTitle(list, 0).getText().toString());

        // Scrolling to the end loads page 1, pulling down reloads page 0 alone.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("民谣现场", rowTitle(list, 11).getText().toString());
        list.scrollToPosition(0);
        assertTrue(((XRefreshView) page.findViewById(R.id.xrefreshview)).startRefresh());
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Edit mode: taps select rows instead of opening them; delete removes them at the server.
        TextView mode = page.findViewById(R.id.clear_or_edit_connections_mode);
        tap(mode);
        assertEquals("完成", mode.getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertNull(opened(page));
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox)).isChecked());
        tap(page.findViewById(R.id.collections_delete));
        waitUntil(() -> LocalServer.getCollectCount("v101") == 0 && LocalServer.getCollectCount("v102") == 0
                && list.getAdapter().getItemCount() == 10 && "老爸的神操作".equals(rowTitle(list, 0).getText().toString()));
        assertEquals(1, LocalServer.getCollectCount("v103"));

        tap(mode);
        assertEquals("编辑", mode.getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent play = opened(page);
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v103", play.getStringExtra("videoId"));
    }

    @Test
    public void guestEmptyOfflineAndExpiredToken() {
        // A guest sees the local rows of this device, newest first; deleting one removes it there.
        for (String id : new String[]{"v105", "v106"}) {
            CollectionBean row = new CollectionBean();
            row.setUserId(DeviceUtils.getUuid());
            row.setVideoId(id);
            row.setContent("{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"watchNums\":3}");
            DataBaseManager.INSTANCE.add(row);
        }
        CollectionsActivity page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.collections_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tv106", rowTitle(list, 0).getText().toString());
        assertEquals("3次观看", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.history_item_video_count)).getText().toString());
        tap(page.findViewById(R.id.clear_or_edit_connections_mode));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        tap(page.findViewById(R.id.collections_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, DataBaseManager.INSTANCE.queryAll(CollectionBean.class).size());

        // A user with no collections gets the empty view and no edit button.
        StandIn.login("13800001002");
        page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        View noData = page.findViewById(R.id.no_data);
        waitUntil(() -> LocalServer.getRequestLog().contains("POST /api/sorceMedia/myCollections")
                && noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.clear_or_edit_connections_mode).getVisibility());

        // Offline: the no-network view, whose retry loads the list once the network is back.
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_network).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(active);
        StandIn.collect(UserSession.getUserId(), UserSession.getToken(), "v107");
        tap(page.findViewById(R.id.tv_try_again));
        RecyclerView offlineList = page.findViewById(R.id.collections_recycler);
        CollectionsActivity retried = page;
        waitUntil(() -> offlineList.getAdapter().getItemCount() == 1
                && retried.findViewById(R.id.no_network).getVisibility() == View.GONE);

        // An expired token logs the user out and goes to the Mine tab.
        SharedPrefUtils.putValue("13800001002TOKEN", "expired");
        page = Robolectric.buildActivity(CollectionsActivity.class).setup().get();
        waitUntil(() -> !UserSession.isLoggedIn());
        Intent next = opened(page);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab2", next.getStringExtra("tab"));
    }
}
