/*
 * Receives WeChat SDK callbacks for this app and sends an authorization code either to login or to
 * account binding. onCreate builds the IWXAPI and hands it the launching intent, and onNewIntent
 * and onActivityResult hand over later intents the same way, after which the SDK calls onResp. For
 * a successful SendAuth response, the state string decides the path. The login state posts the
 * code to the login endpoint with a WxLoginCallback. The binding state posts it together with the
 * user id through a BindWechatCallback. The activity finishes once the request is sent, so results
 * appear only as toasts.
 */
package com.pelvivel.qukan.video.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Set from each successful auth response just before handleAuthCode compares it against the
     * login and bind state strings.
     */
    private String state;
    /**
     * Package-visible so both callback classes log under this activity's tag.
     */
    static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
        LogUtils2.logDebug(TAG, requestCode + "~~~" + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        try {
            // handleIntent returns false when the intent holds no WeChat data it can dispatch, and
            // the activity then closes at once.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    // 微信处理完第三方应用的请求后，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only SendAuth responses carry an authorization code, so any other successful
                // response type just closes the activity.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    LogUtils2.logDebug(TAG, "wechat code received");
                    state = authResp.state;
                    handleAuthCode(authResp.code);
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:
                ToastUtils.showSuccessToast("签名错误");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                ToastUtils.showSuccessToast("登录已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 发送被拒绝
                ToastUtils.showSuccessToast("发送被拒绝");
                finish();
                break;
            default:
                finish();
                // 未知错误代码
                break;
        }

    }

    private void handleAuthCode(String code) {
        if (TextUtils.isEmpty(code)) {
            LogUtils2.logError(TAG, "code is null");
            return;
        }
        // A state matching neither string sends no request, and the activity simply finishes
        // below.
        if (state.equals("WEIXIN_STATE_LOGIN")) {
            Map<String, Object> params = new HashMap<>();
            params.put("code", code);
            BusinessRequest.request(RequestConstants.WECHAT_LOGIN, params, new WxLoginCallback(this, code));
        } else if (state.equals("WEIXIN_BIND_STATE")) {
            bindWechat(code);
        }
        // The request has already been started, and neither callback uses the activity, so it can
        // close here.
        finish();
    }

    private void bindWechat(String code) {
        Map<String, Object> params = new HashMap<>();
        // The bind request sends the current session's user id with the code, so the code is
        // linked to that user.
        params.put("userId", UserSession.getUserId());
        params.put("code", code);
        BusinessRequest.request(RequestConstants.PHONEBINDWECHAT, params, new BindWechatCallback(this));
    }

}
