package com.pelvivel.lw.module.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.google.gson.JsonObject;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import stubs.server.LocalServer;

public class MineGameListTest extends AppTestCase {

    private static View tab(View view, String title) {
        if (view instanceof BaseTabItem && title.equals(((BaseTabItem) view).getTitle())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = tab(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapGame(RecyclerView games, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        games.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineGameListOpensOfferedGamesAndUploadsPlayTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main.findViewById(R.id.tab), "我的").performClick();
        RecyclerView games = main.findViewById(R.id.mine_game_horizontal_recycler);
        waitUntil(() -> games.getVisibility() == View.VISIBLE && games.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳一跳", ((TextView) games.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.game_info_name)).getText().toString());

        // A game the game SDK no longer has only says so.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        tapGame(games, 3);
        assertEquals("游戏已下架", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        tapGame(games, 1);
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("runner", game.getStringExtra(H5GameActivity.EXTRA_GAME_ID));
        ActivityController<H5GameActivity> page = Robolectric.buildActivity(H5GameActivity.class, game).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        page.pause().stop().destroy();
        waitUntil(() -> {
            for (JsonObject t : LocalServer.getGamePlayTimes()) {
                if ("runner".equals(t.get("gameId").getAsString()) && t.get("duration").getAsInt() == 17) {
                    return true;
                }
            }
            return false;
        });
    }
}
