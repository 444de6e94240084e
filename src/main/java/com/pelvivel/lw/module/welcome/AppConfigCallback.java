/*
 * Handles the app-config response of the splash screen. Each returned entry is written to shared
 * preferences under its conf code, two page sizes are then read back and copied into static
 * APIConfig fields, and the outcome reaches the activity's handler as a message code. The handler
 * reads "appstart_id" and related keys from preferences, so in every path here the writes happen
 * before any message is sent.
 */
package com.pelvivel.lw.module.welcome;

import android.text.TextUtils;

import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.welcome.model.AppConfigBean;
import com.pelvivel.lw.module.welcome.model.AppConfigReponse;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.google.gson.JsonSyntaxException;

/**
 * Parses the app config and sends WelcomeHandler GET_CONFIG_INIT_SUCESS_WHAT (success),
 * GET_CONFIG_INIT_FAIL_WHAT (failure) or GET_CONFIG_INIT_NULL_WHAT (empty).
 */
class AppConfigCallback extends HttpCallback<String> {
    /**
     * The splash activity whose handler gets every message and whose device request
     * DeviceInfoRunnable starts.
     */
    final WelcomeActivity activity;

    AppConfigCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception error) {
        super.onFailed(error);
        // A failure makes the handler fall back to the stored "appstart_id".
        activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_FAIL_WHAT);
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(activity.TAG, "getAppConfig:" + result);
        try {
            // Malformed JSON throws JsonSyntaxException, which the catch below turns into the fail
            // code.
            AppConfigReponse config = GsonUtils.fromJson(result, AppConfigReponse.class);
            if (config != null && !CollectionUtils.isNullOrEmpty(config.data)) {
                for (AppConfigBean data : config.data) {
                    SharedPrefUtils.putValue(data.getConfCode(), data.getConfValue());
                }
                // Read back from preferences rather than from the list, so a size stored on an
                // earlier launch still applies; "20" sets the field to 20, while "" or "abc" keeps
                // the current value.
                String smallPageSize = (String) SharedPrefUtils.getValue(APIConfig.SMALL_VIDEO_PAGE_SIZE, "");
                if (!TextUtils.isEmpty(smallPageSize) && CommonUtils.isNumeric(smallPageSize)) {
                    APIConfig.SMALL_DEFAULT_PAGE_SIZE = Integer.parseInt(smallPageSize);
                }
                String homePageSize = (String) SharedPrefUtils.getValue(APIConfig.HOME_VIDEO_PAGE_SIZE, "");
                if (!TextUtils.isEmpty(homePageSize) && CommonUtils.isNumeric(homePageSize)) {
                    APIConfig.HOME_DEFAULT_PAGE_SIZE = Integer.parseInt(homePageSize);
                }
                // On the first launch of the day, the device info request runs first. Its callback
                // always sends GET_CONFIG_INIT_SUCESS_WHAT.
                if (CommonUtils.isFirstLaunchToday()) {
                    // In this branch success is sent later by DeviceActiveCallback, not by this
                    // callback.
                    activity.runOnUiThread(new DeviceInfoRunnable(this));
                } else {
                    activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_SUCESS_WHAT);
                }
            } else {
                activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_NULL_WHAT);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(WelcomeActivity.GET_CONFIG_INIT_FAIL_WHAT);
        }
    }

}
