package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;

import java.lang.reflect.Field;

import stubs.server.LocalServer;

public class MessageActivityTest extends MineTestCase {

    @Test
    public void noticesRefreshAndTheEmptyView() throws Exception {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.mine_messages_layout));
        MessageActivity messages = opened(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.xrecyclerview);
        View empty = messages.findViewById(R.id.msg_empty);
        // Counts laid-out rows: the two seeded notices.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("欢迎使用，新版本已上线", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        // the server withdraws its notices: a pull-down shows the empty view
        Field seed = LocalServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray notices = ((JsonObject) seed.get(null)).getAsJsonArray("notices");
        // A deep copy is kept for the finally block, because the array itself is emptied in place.
        JsonArray saved = notices.deepCopy();
        while (notices.size() > 0) notices.remove(0);
        try {
            XRefreshView refresh = messages.findViewById(R.id.message_xrefresh_view);
            refresh.startRefresh();
            waitUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, list.getAdapter().getItemCount());
            // The refresh state is cleared even when the reply is empty.
            assertEquals(false, refresh.mPullRefreshing);
        } finally {
            // The seed is static and outlives this test, so it is always restored.
            notices.addAll(saved);
        }
    }
}
