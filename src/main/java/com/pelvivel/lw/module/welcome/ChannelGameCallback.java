/*
 * Decides whether the home screen shows a game entry. A failure, a code other than "0", null or
 * JSON-null data, or an empty list stores false under "llsp_home_game_show"; otherwise the first
 * entry's startup number is stored as "llsp_home_game_position" with the flag true. A null result
 * changes nothing.
 */
package com.pelvivel.lw.module.welcome;

import android.text.TextUtils;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;

import java.util.ArrayList;

class ChannelGameCallback extends LwMainCallback<ArrayList<CmGameConfigData>> {
    final WelcomeActivity activity;

    ChannelGameCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        LogUtils2.logError(activity.TAG, "error:" + message);
        // A failed request also hides the game entry.
        SharedPrefUtils.putValue("llsp_home_game_show", false);
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug(activity.TAG, "channel game:" + GsonUtils.toJson(result));
        if(result == null){
            return;
        }
        // This endpoint reports success as "0", not the "0000" other callbacks check.
        if (!TextUtils.equals(result.getCode(),"0") || result.getData() == null || result.getData().isJsonNull()) {
            SharedPrefUtils.putValue("llsp_home_game_show", false);
            return;
        }
        ArrayList<CmGameConfigData> list = GsonUtils.fromJsonList(result.getData().toString(), CmGameConfigData.class);
        if (CollectionUtils.isNullOrEmpty(list)) {
            SharedPrefUtils.putValue("llsp_home_game_show", false);
        } else {
            // Only the first entry is used; if it is null both keys keep their earlier values.
            CmGameConfigData data = list.get(0);
            if (data != null) {
                SharedPrefUtils.putValue("llsp_home_game_show", true);
                SharedPrefUtils.putValue("llsp_home_game_position", data.getStartupNumber());
            }
        }
    }
}
