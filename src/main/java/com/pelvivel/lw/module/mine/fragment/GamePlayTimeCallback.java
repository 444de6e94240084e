package com.pelvivel.lw.module.mine.fragment;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

/**
 * Receives the server reply to one play-time upload made by GamePlayTimeListener. It only logs
 * that reply as JSON and changes no fragment state.
 */
class GamePlayTimeCallback extends LwMainCallback {
    final GamePlayTimeListener listener;

    GamePlayTimeCallback(GamePlayTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "gamePlayTimeCallback:" + GsonUtils.toJson(baseResponse));
    }
}
