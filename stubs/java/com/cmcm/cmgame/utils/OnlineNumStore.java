// Stand-in for the CmGame game SDK's per-game online count store.
package com.cmcm.cmgame.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The online count shown per game, kept for the process.
 */
public final class OnlineNumStore {

    private static final Map<String, Integer> NUMS = new HashMap<>();

    private OnlineNumStore() {
    }

    public static synchronized int getOnlineNum(String gameId, int defaultNum) {
        Integer num = NUMS.get(gameId);
        return num == null ? defaultNum : num;
    }

    public static synchronized void putOnlineNum(String gameId, int num) {
        NUMS.put(gameId, num);
    }
}
