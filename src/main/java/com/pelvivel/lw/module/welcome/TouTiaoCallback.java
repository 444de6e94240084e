/*
 * Only logs the response, serialised to JSON, under the main activity's tag; nothing else is done
 * with it.
 */
package com.pelvivel.lw.module.welcome;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class TouTiaoCallback extends LwMainCallback<String> {
    final MainActivity activity;
    TouTiaoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result) {
        LogUtils2.logDebug(activity.TAG, "touTiao--->result----->" + GsonUtils.toJson(result));
    }
}
