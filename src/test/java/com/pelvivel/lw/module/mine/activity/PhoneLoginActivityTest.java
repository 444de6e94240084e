package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.LocalServer;

public class PhoneLoginActivityTest extends MineTestCase {

    @Test
    public void phoneLoginFromMineShowsTheUser() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.user_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.phone_login));
        // Choosing phone login closes the dialog first.
        assertFalse(dialog.isShowing());
        phoneLogin(opened(main, PhoneLoginActivity.class), "13800000001");

        // The session's user id is the one LocalServer holds for the session token, and the
        // statistics SDK gets the same id.
        assertEquals(Integer.valueOf(UserSession.getUserId()), LocalServer.getUserIdForToken(UserSession.getToken()));
        assertEquals(String.valueOf(UserSession.getUserId()), NiuDataAPI.getUserId());
        TextView name = main.findViewById(R.id.user_name);
        waitUntil(() -> "用户0001".contentEquals(name.getText()));
        assertEquals(View.GONE, visibility(main, R.id.user_login));
    }

    @Test
    public void wrongCodeTimerAndNoNetwork() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class);
        TextView getCode = login.findViewById(R.id.tv_getsms);
        type(login, R.id.phone_login_input_number, "13800000002");
        tap(getCode);
        // The countdown starts and the button stops responding as soon as it is tapped, before the
        // server replies.
        assertTrue(getCode.getText().toString().startsWith("已发送("));
        assertFalse(getCode.isClickable());
        waitUntil(() -> "发送成功".equals(toast()));

        // Always picks a code that differs from the one LocalServer issued.
        type(login, R.id.edt_sms, LocalServer.getSmsCode("13800000002").equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.bt_login));
        waitUntil(() -> "验证码错误".equals(toast()));
        // A wrong code leaves no session, and the page stays open.
        assertFalse(UserSession.isLoggedIn() || login.isFinishing());

        // 61 s takes the whole countdown past its end, so the label and clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // A null active network means no connection, so the request is refused before the
        // countdown starts.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(getCode);
        assertEquals("当前无网络", toast());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void wechatLoginThroughWxEntryThenLogoutFromSettings() {
        // The WeChat entry activity finishes at once, while the login itself completes later.
        assertTrue(wechatAuth("wx-auth-code-1", "WEIXIN_STATE_LOGIN").isFinishing());
        waitUntil(UserSession::isLoggedIn);
        assertTrue(UserSession.getName().startsWith("微信用户"));

        SettingActivity settings = start(SettingActivity.class);
        View exit = settings.findViewById(R.id.bt_safe_exit);
        // The token is kept before logout so the test can check the server dropped it.
        String token = UserSession.getToken();
        tap(exit);
        waitUntil(() -> exit.getVisibility() == View.GONE);
        assertFalse(UserSession.isLoggedIn());
        assertNull(LocalServer.getUserIdForToken(token));
        assertNull(NiuDataAPI.getUserId());
    }
}
