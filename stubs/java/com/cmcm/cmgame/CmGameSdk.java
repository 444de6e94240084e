// Stand-in for the CmGame game SDK's entry.
package com.cmcm.cmgame;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.classify.AdSettings;
import com.cmcm.cmgame.classify.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.CmGameTopView;

/**
 * Starts the SDK, opens games as web pages and reports each game's play time to the callback
 * the app sets.
 */
public final class CmGameSdk {

    private static final String TAG = "gamesdk";
    private static Application application;
    private static CmGameAppInfo appInfo;
    private static IImageLoader imageLoader;
    private static IGamePlayTimeCallback playTimeCallback;
    private static CmGameTopView moveView;

    private CmGameSdk() {
    }

    /**
     * Starts the SDK with the app info and the image loader.
     */
    public static void initCmGameSdk(Application app, CmGameAppInfo info, IImageLoader loader, boolean debug) {
        application = app;
        appInfo = info;
        imageLoader = loader;
        AdManager.getInstance().setAdSettings(new AdSettings(info.getTtInfo()));
        Log.i(TAG, "init appId " + info.getAppId() + " host " + info.getAppHost() + " debug " + debug);
    }

    /**
     * Whether the game data has the game.
     */
    public static boolean hasGame(String gameId) {
        return AdManager.findGame(gameId) != null;
    }

    /**
     * Opens the game's page; an unknown id does nothing.
     */
    public static void startH5Game(String gameId) {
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
     * Sets the play-time callback.
     */
    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        playTimeCallback = callback;
    }

    /**
     * Sets the view laid over game pages; null removes it.
     */
    public static void setMoveView(CmGameTopView view) {
        moveView = view;
    }

    /**
     * Removes the account callback; the stand-in keeps none.
     */
    public static void removeGameAccountCallback() {
    }

    /**
     * Removes the ad callback; the stand-in keeps none.
     */
    public static void removeGameAdCallback() {
    }

    /**
     * Removes the game click callback; the stand-in keeps none.
     */
    public static void removeGameClickCallback() {
    }

    /**
     * Removes the play-time callback.
     */
    public static void removeGamePlayTimeCallback() {
        playTimeCallback = null;
    }

    public static Application application() {
        return application;
    }

    public static IImageLoader imageLoader() {
        return imageLoader;
    }

    public static CmGameTopView getMoveView() {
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
