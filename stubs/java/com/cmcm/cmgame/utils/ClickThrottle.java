// Stand-in for the CmGame game SDK's click guard and game start.
package com.cmcm.cmgame.utils;

import android.os.SystemClock;
import android.util.Log;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

public final class ClickThrottle {

    static final long MIN_INTERVAL_MS = 500;
    private static long lastClickAt = -MIN_INTERVAL_MS;

    private ClickThrottle() {
    }

    /**
     * True when the last click was under MIN_INTERVAL_MS ago; each call counts as a click. A clock
     * behind the last click (a new test's clock) counts as a new start.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickAt && now - lastClickAt < MIN_INTERVAL_MS;
        lastClickAt = now;
        return fast;
    }

    public static void startGame(GameInfo gameInfo, ReportManager.ClickReportEvent event) {
        Log.i("gamesdk", "start " + gameInfo.getGameId() + " " + event);
        CmGameSdk.startH5Game(gameInfo.getGameId());
    }
}
