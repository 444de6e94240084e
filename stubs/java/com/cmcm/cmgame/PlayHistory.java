// Stand-in for the CmGame game SDK's play history.
package com.cmcm.cmgame;

import com.cmcm.cmgame.bean.PlayGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The games opened in this process, most recent first, each once.
 */
public final class PlayHistory {

    private static final List<PlayGameBean> PLAYED = new ArrayList<>();

    private PlayHistory() {
    }

    public static synchronized List<PlayGameBean> getPlayedGames() {
        return new ArrayList<>(PLAYED);
    }

    static synchronized void add(String gameId) {
        for (int i = PLAYED.size() - 1; i >= 0; i--) {
            if (PLAYED.get(i).getGameId().equals(gameId)) {
                PLAYED.remove(i);
            }
        }
        PLAYED.add(0, new PlayGameBean(gameId, System.currentTimeMillis()));
    }
}
