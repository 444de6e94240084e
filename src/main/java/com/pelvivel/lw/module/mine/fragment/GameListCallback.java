/*
 * Fills the fragment's game recycler from the game-list response. It replaces gameList with the
 * parsed CmGameConfigData entries and notifies the adapter, or hides the recycler on failure or
 * empty data.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.ArrayList;

class GameListCallback extends LwMainCallback {
    final MineFragment fragment;

    GameListCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
        LogUtils2.logError(MineFragment.TAG, "error:" + msg);
        if (fragment.gameRecycler != null) {
            fragment.gameRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "game list:" + GsonUtils.toJson(baseResponse));
        // A null response or a missing recycler returns without changing visibility, unlike the
        // other failure paths, which hide the recycler.
        if (baseResponse == null || fragment.gameRecycler == null) {
            return;
        }
        if (TextUtils.equals(baseResponse.getCode(), "0") && baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
            ArrayList<CmGameConfigData> gameConfigData = GsonUtils.fromJsonList(baseResponse.getData().toString(), CmGameConfigData.class);
            if (!CollectionUtils.isNullOrEmpty(gameConfigData)) {
                fragment.gameRecycler.setVisibility(View.VISIBLE);
                // Clearing before addAll makes each successful response replace the list instead
                // of appending duplicates.
                fragment.gameList.clear();
                fragment.gameList.addAll(gameConfigData);
                fragment.gameRecycler.getAdapter().notifyDataSetChanged();
            } else {
                fragment.gameRecycler.setVisibility(View.GONE);
            }
        } else {
            fragment.gameRecycler.setVisibility(View.GONE);
        }
    }
}
