/*
 * Processes the server's reply to a login made with a WeChat authorization code. On code "0000"
 * with data present, it saves the returned app id, token, sign, name and user id to shared
 * preferences, under keys prefixed with the code it was built with. It then reports login events
 * to NiuBuriedManager and posts a RefreshUserInfo event on the default EventBus. Finally it asks
 * TaskManager to run its next task. Other codes show the server's message.
 */
package com.pelvivel.qukan.video.wxapi;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.login.chain.TaskManager;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.RefreshUserInfo;
import com.pelvivel.lw.module.mine.model.WxLoginBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class WxLoginCallback extends HttpCallback {
    final WXEntryActivity activity;
    /**
     * Holds the authorization code passed in by WXEntryActivity and serves as the key prefix for
     * every stored value.
     */
    final String account;


    WxLoginCallback(WXEntryActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("登录失败");
        LogUtils2.logError(WXEntryActivity.TAG, "onResult: result:" + e.getMessage());
    }

    @Override
    public void onResult(String msg, String url) {
        LogUtils2.logDebug(WXEntryActivity.TAG, "登录: response received");
        WxLoginBean wxLoginBean = GsonUtils.fromJson(msg, WxLoginBean.class);
        if (wxLoginBean != null && wxLoginBean.getCode() != null) {
            if (wxLoginBean.getCode().equals("0000")) {
                WxLoginBean.DataBean dataBean = wxLoginBean.getData();
                // With "0000" but no data, nothing is saved, no event is sent and no toast
                // appears.
                if (dataBean != null) {
                    // Keys are built by concatenation, so a code "abc" gives keys such as
                    // "abcTOKEN" and "abcUSERID", and the code itself is stored under
                    // USER_PHONE_NUMBER.
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", account);
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), account + "APPID", dataBean.getAppId());
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), account + "TOKEN", dataBean.getToken());
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), account + "SIGN", dataBean.getSign());
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), account + "NAME", dataBean.getName());
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), account + "USERID", Integer.valueOf(dataBean.getUserId()));
                    // The register event is sent only on a first login, while the login event
                    // below is sent on every successful login.
                    if (dataBean.isFirstLogin()) {
                        NiuBuriedManager.getInstance().registerEvent(account + "", dataBean.getUserId() + "");
                    }

                    JSONObject niuDataJson = new JSONObject();
                    try {
                        niuDataJson.put("account", account + "");
                        niuDataJson.put("event_type", "custom");
                        niuDataJson.put("event_code", "login");
                        niuDataJson.put("event_name", "登录表");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    NiuBuriedManager.getInstance().loginEvent(account + "", dataBean.getUserId() + "");
                    EventBus.getDefault().post(new RefreshUserInfo("wechatLogin"));
                    // 登录完成后，交给TaskManager继续执行后续任务
                    TaskManager.getInstance().runNext();
                }
            } else {
                ToastUtils.showSuccessToast(wxLoginBean.getMessage());
            }
        } else if (msg.contains("登录失败")) {
            ToastUtils.showSuccessToast("登录失败");
        }
    }
}
