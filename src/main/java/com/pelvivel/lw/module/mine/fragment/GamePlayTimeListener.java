package com.pelvivel.lw.module.mine.fragment;

import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Bridges the game SDK's play-time callback to the server. Each report of a game id and seconds
 * played is logged and sent through BusinessRequest.gameTimeUpload, with a new
 * GamePlayTimeCallback for the reply.
 */
class GamePlayTimeListener implements com.cmcm.cmgame.IGamePlayTimeCallback {
    final MineFragment fragment;

    GamePlayTimeListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gamePlayTimeCallback(String id, int time) {
        LogUtils2.logDebug(MineFragment.TAG, "gameId:" + id + " playTime:" + time);
        BusinessRequest.gameTimeUpload(id, time, new GamePlayTimeCallback(this));
    }
}
