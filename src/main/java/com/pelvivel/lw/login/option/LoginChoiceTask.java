/*
 * Chain task that starts the login flow the user picked, either a WeChat authorization request or
 * the phone login screen, chosen by the id of the tapped view. It counts as satisfied once
 * UserSession reports a logged-in user, which lets TaskManager skip or release it. Each branch
 * that starts a flow also records a click event.
 */
package com.pelvivel.lw.login.option;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelvivel.lw.module.mine.activity.PhoneLoginActivity;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.chain.ChainTask;
import com.pelvivel.qukan.video.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginChoiceTask implements ChainTask {

    private Context context;
    private View anchorView;
    private IWXAPI wxApi;

    public LoginChoiceTask(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;

        // Creates and registers the WeChat API client with signature checking on; this runs in the
        // constructor, even when TaskManager later skips the task.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public boolean isSatisfied() {
        return UserSession.isLoggedIn();
    }

    @Override
    public void execute() {
        if (context == null) {
            return;
        }

        // Ids other than wx_login and phone_login fall through and start nothing.
        switch (anchorView.getId()) {
            case R.id.wx_login:
                // Without WeChat installed only a toast is shown, and no request or click event is
                // sent.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                } else {
                    //发送授权
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "WEIXIN_STATE_LOGIN";
                    wxApi.sendReq(req);

                    NiuBuriedManager.getInstance().trackClickEvent(
                            "click_16", "personal", "我的", "", "微信登录");
                }
                break;

            case R.id.phone_login:
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                context.startActivity(intent);

                NiuBuriedManager.getInstance().trackClickEvent(
                        "click_17", "personal", "我的", "", "手机登录");
                break;
        }
    }

}
