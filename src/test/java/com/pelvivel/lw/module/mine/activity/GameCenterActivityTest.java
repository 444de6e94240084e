package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.GameInfoClassifyView;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.report.ReportManager;
import com.google.gson.JsonObject;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.LocalServer;

public class GameCenterActivityTest extends AppTestCase {

    private static View findClassifyView(View root) {
        if (root instanceof GameInfoClassifyView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findClassifyView(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CharSequence text(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText();
    }

    @Test
    public void gameCenterListsGamesOpensOneAndUploadsPlayTime() {
        MainActivity main = StandIn.openMineTab();
        View entry = main.findViewById(R.id.mine_game_center_layout);
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        entry.performClick();
        Intent open = CollectionsActivityTest.opened(main);
        assertEquals(GameCenterActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GameCenterActivity> center = Robolectric.buildActivity(GameCenterActivity.class, open).setup();
        assertEquals("游戏中心", ((TextView) center.get().findViewById(R.id.title_bar_title)).getText().toString());

        // The classify grid: each category's title, then its games.
        RecyclerView grid = (RecyclerView) findClassifyView(center.get().findViewById(R.id.game_center_container));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("休闲", text(grid, 0, R.id.tvTitle).toString());
        assertEquals("跑酷", text(grid, 2, R.id.gameNameTv).toString());
        assertEquals("益智", text(grid, 3, R.id.tvTitle).toString());
        assertEquals("数独", text(grid, 5, R.id.gameNameTv).toString());

        // Tapping 数独 opens its game page and reports the click at its place in the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertTrue(ReportManager.getInstance().getReports().contains(
                "click gameId=sudoku tags=益智 from=hp_list category=益智 style=v2 row=2 column=1"));
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("sudoku", game.getStringExtra(H5GameActivity.EXTRA_GAME_ID));

        // 42 s in the game reach the server when the game page ends.
        center.pause().stop();
        ActivityController<H5GameActivity> page = Robolectric.buildActivity(H5GameActivity.class, game).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        page.pause().stop().destroy();
        waitUntil(() -> {
            for (JsonObject t : LocalServer.getGamePlayTimes()) {
                if ("sudoku".equals(t.get("gameId").getAsString()) && t.get("duration").getAsInt() == 42) {
                    return true;
                }
            }
            return false;
        });

        // Back in the centre the played game is marked as the last played.
        center.restart().start().resume().visible();
        // Robolectric does not show the window again after a restart, as the window manager does.
        center.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tipsView).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tipsView).getVisibility());
    }
}
