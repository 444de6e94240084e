package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.MineSteps.opened;
import static com.pelvivel.lw.module.mine.MineSteps.tap;
import static com.pelvivel.lw.module.mine.MineSteps.toast;
import static com.pelvivel.lw.module.mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineSteps;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.pelvivel.qukan.video.wxapi.WXEntryActivity;
import com.xiaoniu.statistic.NiuDataAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.LocalServer;

public class PhoneLoginActivityTest extends AppTestCase {

    @Test
    public void phoneLoginFromMineShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tab);
        tap(tabs.getChildAt(2));
        tap(main.findViewById(R.id.user_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.phone_login));
        assertFalse(dialog.isShowing());
        PhoneLoginActivity login = opened(main, PhoneLoginActivity.class);

        type(login, R.id.phone_login_input_number, "13800000001");
        tap(login.findViewById(R.id.tv_getsms));
        waitUntil(() -> LocalServer.getSmsCode("13800000001") != null);
        type(login, R.id.edt_sms, LocalServer.getSmsCode("13800000001"));
        tap(login.findViewById(R.id.bt_login));
        waitUntil(login::isFinishing);

        assertEquals("13800000001", SharedPrefUtils.getValue("USER_PHONE_NUMBER", ""));
        assertEquals(Integer.valueOf(UserSession.getUserId()), LocalServer.getUserIdForToken(UserSession.getToken()));
        assertEquals(String.valueOf(UserSession.getUserId()), NiuDataAPI.getUserId());
        TextView name = main.findViewById(R.id.user_name);
        waitUntil(() -> "用户0001".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_login).getVisibility());
    }

    @Test
    public void wrongCodeTimerAndNoNetwork() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_getsms);
        type(login, R.id.phone_login_input_number, "13800000002");
        tap(getCode);
        assertTrue(getCode.getText().toString().startsWith("已发送("));
        assertFalse(getCode.isClickable());
        waitUntil(() -> LocalServer.getSmsCode("13800000002") != null);
        waitUntil(() -> "发送成功".equals(toast()));

        String wrong = LocalServer.getSmsCode("13800000002").equals("000000") ? "111111" : "000000";
        type(login, R.id.edt_sms, wrong);
        tap(login.findViewById(R.id.bt_login));
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.bt_login).isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(getCode);
        assertEquals("当前无网络", toast());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void wechatLoginThroughWxEntryThenLogoutFromSettings() {
        WXEntryActivity entry = MineSteps.wechatAuth("wx-auth-code-1", "WEIXIN_STATE_LOGIN");
        assertTrue(entry.isFinishing());
        waitUntil(UserSession::isLoggedIn);
        assertEquals(Integer.valueOf(UserSession.getUserId()), LocalServer.getUserIdForToken(UserSession.getToken()));
        assertTrue(UserSession.getName().startsWith("微信用户"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View exit = settings.findViewById(R.id.bt_safe_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        String token = UserSession.getToken();
        tap(exit);
        waitUntil(() -> exit.getVisibility() == View.GONE);
        assertFalse(UserSession.isLoggedIn());
        assertNull(LocalServer.getUserIdForToken(token));
        assertNull(NiuDataAPI.getUserId());
        assertEquals("退出登录", toast());
    }
}
