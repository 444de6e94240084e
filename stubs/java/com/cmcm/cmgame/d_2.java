// Stand-in for the CmGame game SDK's entry (CmGameSdk), under the names the app calls.
package com.cmcm.cmgame;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.classify.AdSettings;
import com.cmcm.cmgame.classify.a_2;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.b_2;

/**
 * Starts the SDK, opens games as web pages and reports each game's play time to the callback
 * the app sets.
 */
public final class d_2 {

    private static final String TAG = "gamesdk";
    private static Application application;
    private static a_2 appInfo;
    private static r imageLoader;
    private static q playTimeCallback;
    private static b_2 moveView;

    private d_2() {
    }

    /**
     * Starts the SDK (initCmGameSdk) with the app info and the image loader.
     */
    public static void a(Application app, a_2 info, r loader, boolean debug) {
        application = app;
        appInfo = info;
        imageLoader = loader;
        AdManager.getInstance().setAdSettings(new AdSettings(info.getTtInfo()));
        Log.i(TAG, "init appId " + info.getAppId() + " host " + info.getAppHost() + " debug " + debug);
    }

    /**
     * Whether the game data has the game (hasGame).
     */
    public static boolean b(String gameId) {
        return AdManager.findGame(gameId) != null;
    }

    /**
     * Opens the game's page (startH5Game); an unknown id does nothing.
     */
    public static void c(String gameId) {
        GameInfo game = AdManager.findGame(gameId);
        if (game == null || application == null) {
            Log.w(TAG, "no game " + gameId);
            return;
        }
        PlayHistory.add(gameId);
        Intent intent = new Intent(application, H5GameActivity.class);
        intent.putExtra(H5GameActivity.EXTRA_GAME_ID, game.getGameId());
        intent.putExtra(H5GameActivity.EXTRA_GAME_NAME, game.getName());
        intent.putExtra(H5GameActivity.EXTRA_GAME_URL, game.getGameUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * Sets the play-time callback (setGamePlayTimeCallback).
     */
    public static void a(q callback) {
        playTimeCallback = callback;
    }

    /**
     * Sets the view laid over game pages (setMoveView); null removes it.
     */
    public static void a(b_2 view) {
        moveView = view;
    }

    /**
     * Removes the account callback; the stand-in keeps none.
     */
    public static void g() {
    }

    /**
     * Removes the ad callback; the stand-in keeps none.
     */
    public static void h() {
    }

    /**
     * Removes the game click callback; the stand-in keeps none.
     */
    public static void i() {
    }

    /**
     * Removes the play-time callback (removeGamePlayTimeCallback).
     */
    public static void j() {
        playTimeCallback = null;
    }

    public static Application application() {
        return application;
    }

    public static r imageLoader() {
        return imageLoader;
    }

    public static b_2 getMoveView() {
        return moveView;
    }

    /**
     * Called by the game page when it is left.
     */
    public static void reportPlayTime(String gameId, int seconds) {
        if (playTimeCallback != null) {
            playTimeCallback.gamePlayTimeCallback(gameId, seconds);
        }
    }
}
