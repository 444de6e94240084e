package com.pelvivel.lw.module.business;

import android.text.TextUtils;

import com.pelvivel.lw.listener.ListItemBinder;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.ArrayList;

/**
 * Turns the game config response into listener calls. stop() means the request failed; start()
 * means the call succeeded but had no list; onSuccess() delivers the list.
 */
final class GameConfigCallback extends LwMainCallback {

    final ListItemBinder listener;

    GameConfigCallback(ListItemBinder listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String code) {
        listener.stop();
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug(BusinessRequest.TAG, "game list:" + GsonUtils.toJson(result));
        // A null result or a code other than "0" is reported as a failed request through stop().
        if (result == null || !TextUtils.equals(result.getCode(), "0")) {
            listener.stop();
            return;
        }
        // A missing data field, JSON null or a list that parses to empty all go to start().
        if (result.getData() != null && !result.getData().isJsonNull()) {
            ArrayList<CmGameConfigData> cmGameConfigDataList = GsonUtils.fromJsonList(result.getData().toString(), CmGameConfigData.class);
            if (CommonUtils.isNotEmpty(cmGameConfigDataList)) {
                listener.onSuccess(cmGameConfigDataList);
            } else
                listener.start();
        } else
            listener.start();

    }
}
