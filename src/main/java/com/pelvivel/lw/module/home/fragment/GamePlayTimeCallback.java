/*
 * Receives a response on behalf of a GameFragment and only logs it, serialized to JSON, under that
 * fragment's TAG; nothing in the response changes any state.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class GamePlayTimeCallback extends LwMainCallback {

    final GameFragment gameFragment;

    GamePlayTimeCallback(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onResult(BaseResponse mResponse) {
        LogUtils2.logDebug(gameFragment.TAG, "gamePlayTimeCallback:" + GsonUtils.toJson(mResponse));
    }

}
