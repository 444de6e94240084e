// Stand-in for the CmGame game SDK's played-game bean.
package com.cmcm.cmgame.bean;

/**
 * A game that was opened, and when (ms).
 */
public class PlayGameBean {

    private final String gameId;
    private final long lastPlayTime;

    public PlayGameBean(String gameId, long lastPlayTime) {
        this.gameId = gameId;
        this.lastPlayTime = lastPlayTime;
    }

    public String getGameId() {
        return gameId;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }
}
