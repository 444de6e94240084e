package com.cmcm.cmgame.remote;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the quit-recommendation body: a JSON array of games.
 */
class QuitGameListType extends TypeToken<List<GameInfo>> {

    final QuitRecommendTask task;

    /**
     * Gson reads the element type from this subclass's generic superclass, which erasure would
     * otherwise hide.
     */
    QuitGameListType(QuitRecommendTask task) {
        this.task = task;
    }
}
