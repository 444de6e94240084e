// Stand-in for the CmGame (豹趣) game SDK's play-time callback.
package com.cmcm.cmgame;

public interface IGamePlayTimeCallback {
    /**
     * A game was left after playTime seconds.
     */
    void gamePlayTimeCallback(String gameId, int playTime);
}
