// Stand-in for the CmGame (豹趣) game SDK's play-time callback (IGamePlayTimeCallback), under the name the app calls.
package com.cmcm.cmgame;

public interface q {
    /**
     * A game was left after playTime seconds.
     */
    void gamePlayTimeCallback(String gameId, int playTime);
}
