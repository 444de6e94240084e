/*
 * Decides whether the game-center entry in MineFragment is shown. A failed or unusable response
 * hides gameCenterInfo. A success code "0" whose data parses into a non-empty CmGameConfigData
 * list shows it. That success then triggers fragment.getGameListConfig, and GameListCallback
 * handles its result and fills the list.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.ArrayList;

class GameCenterCallback extends LwMainCallback {
    final MineFragment fragment;

    GameCenterCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
        LogUtils2.logError(MineFragment.TAG, "error:" + msg);
        if (fragment.gameCenterInfo != null) {
            fragment.gameCenterInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "game title:" + GsonUtils.toJson(baseResponse));
        // Devices below Lollipop (API 21) always get the entry hidden, whatever the server
        // returns.
        if (baseResponse == null || fragment.gameCenterInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (fragment.gameCenterInfo != null) {
                fragment.gameCenterInfo.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.equals(baseResponse.getCode(), "0") && baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
                // The parsed list is only checked for emptiness; the game list itself comes from
                // the follow-up getGameListConfig request.
                ArrayList<CmGameConfigData> gameConfigData = GsonUtils.fromJsonList(baseResponse.getData().toString(), CmGameConfigData.class);
                if (!CollectionUtils.isNullOrEmpty(gameConfigData)) {
                    fragment.gameCenterInfo.setVisibility(View.VISIBLE);
                    fragment.getGameListConfig();
                } else {
                    fragment.gameCenterInfo.setVisibility(View.GONE);
                }
            } else {
                fragment.gameCenterInfo.setVisibility(View.GONE);
            }
        }
    }
}
