/*
 * Handles the device active-days request that AppConfigCallback starts on the first launch of the
 * day. A failure, null result, code other than "0000" or null data stores 0 days; a parsed
 * response stores the total and passes it to CommonUtils.updateAdStrategy. Every path ends by
 * sending the success code, which releases the handler's ad choice.
 */
package com.pelvivel.lw.module.welcome;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.welcome.model.DeviceActiveInfo;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;

/**
 * Stores the device's total active days. It always sends GET_CONFIG_INIT_SUCESS_WHAT so the splash
 * goes on.
 */
class DeviceActiveCallback extends LwMainCallback<DeviceActiveInfo> {
    final WelcomeActivity activity;

    DeviceActiveCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String msg) {
        super.onFailed(msg);
        SharedPrefUtils.putValue("app_active_days", 0);
        activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_SUCESS_WHAT);
    }

    @Override
    public void onResult(BaseResponse result) {
        if (result == null || !"0000".equals(result.getCode()) || result.getData() == null) {
            SharedPrefUtils.putValue("app_active_days", 0);
            activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_SUCESS_WHAT);
            return;
        }
        // The data is serialised and parsed again to map it onto DeviceActiveInfo.
        DeviceActiveInfo info = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), DeviceActiveInfo.class);
        // If parsing yields null, the previous active days stay, but the success code is still
        // sent.
        if (info != null) {
            SharedPrefUtils.putValue("app_active_days", info.getTotalActiveDays());
            // The ad strategy is updated only when parsing succeeded.
            CommonUtils.updateAdStrategy(info.getTotalActiveDays());
        }
        activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_SUCESS_WHAT);
    }
}
