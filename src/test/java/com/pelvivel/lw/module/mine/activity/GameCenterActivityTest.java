package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.activity.StandIn.tap;
import static com.pelvivel.lw.module.mine.activity.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

    private static String cell(RecyclerView grid, int position, int id) {
        // findViewHolderForAdapterPosition gives null for an item not laid out, so the caller
        // idles the looper first.
        return text(grid.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /** Plays the opened game for the given seconds; the stand-in must then have that play time. */
    private static void play(Intent game, String gameId, int seconds) {
        // Checks the intent targets H5GameActivity with this game id before running it.
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(gameId, game.getStringExtra(H5GameActivity.EXTRA_GAME_ID));
        ActivityController<H5GameActivity> page = Robolectric.buildActivity(H5GameActivity.class, game).setup();
        // idleFor moves the looper clock by exactly seconds. The upload must carry that same
        // duration, 42 in and 42 out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        page.pause().stop().destroy();
        // Polls until LocalServer holds an upload matching both gameId and the exact duration.
        waitUntil(() -> {
            for (JsonObject t : LocalServer.getGamePlayTimes()) {
                if (gameId.equals(t.get("gameId").getAsString()) && t.get("duration").getAsInt() == seconds) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void gameCenterListsGamesOpensOneAndUploadsPlayTime() {
        MainActivity main = StandIn.openMineTab();
        View entry = main.findViewById(R.id.mine_game_center_layout);
        // The entry stays hidden until the game list loads.
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        tap(entry);
        GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class,
                StandIn.opened(main)).setup().get();

        // The classify grid: each category's title, then its games.
        RecyclerView grid = (RecyclerView) StandIn.find(center.findViewById(R.id.game_center_container),
                v -> v instanceof GameInfoClassifyView);
        shadowOf(Looper.getMainLooper()).idle();
        // Category titles and games share one adapter: positions 0 and 3 are titles, 2 and 5 are
        // games.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("休闲跑酷益智数独", cell(grid, 0, R.id.tvTitle) + cell(grid, 2, R.id.gameNameTv)
                + cell(grid, 3, R.id.tvTitle) + cell(grid, 5, R.id.gameNameTv));

        // 数独 opens its game, the click is reported at its place, the play time reaches the server.
        tap(grid.findViewHolderForAdapterPosition(5).itemView);
        // Exact text match, so any change to the report's fields or their order fails here.
        assertTrue(ReportManager.getInstance().getReports().contains(
                "click gameId=sudoku tags=益智 from=hp_list category=益智 style=v2 row=2 column=1"));
        play(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "sudoku", 42);
    }

    @Test
    public void mineGameListOpensOfferedGamesOnly() {
        MainActivity main = StandIn.openMineTab();
        RecyclerView games = main.findViewById(R.id.mine_game_horizontal_recycler);
        waitUntil(() -> games.getVisibility() == View.VISIBLE && games.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳一跳", cell(games, 1, R.id.game_info_name));
        Application app = RuntimeEnvironment.getApplication();
        // Drops the screens started while opening MainActivity, so the next check sees only the
        // taps below.
        shadowOf(app).clearNextStartedActivities();

        // A game the game SDK no longer has only says so.
        tap(games.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("游戏已下架", StandIn.toast());
        // Null: nothing is started for a game that is no longer offered.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(games.findViewHolderForAdapterPosition(1).itemView);
        play(shadowOf(app).getNextStartedActivity(), "runner", 17);
    }
}
