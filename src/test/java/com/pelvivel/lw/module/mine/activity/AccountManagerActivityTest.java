package com.pelvivel.lw.module.mine.activity;

import static com.pelvivel.lw.module.mine.MineSteps.opened;
import static com.pelvivel.lw.module.mine.MineSteps.tap;
import static com.pelvivel.lw.module.mine.MineSteps.toast;
import static com.pelvivel.lw.module.mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineSteps;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import stubs.server.LocalServer;

public class AccountManagerActivityTest extends AppTestCase {

    private AccountManagerActivity openAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2));
        tap(main.findViewById(R.id.mine_user_avatar));
        AccountManagerActivity account = opened(main, AccountManagerActivity.class);
        TextView name = account.findViewById(R.id.account_name_txt);
        waitUntil(() -> name.getText().length() > 0);
        return account;
    }

    @Test
    public void nicknameAvatarAndPhoneChange() throws Exception {
        MineSteps.phoneLogin("13800000021", AppTestCase::waitUntil).finish();
        AccountManagerActivity account = openAccount();
        assertEquals("手机号 (138****0021)", ((TextView) account.findViewById(R.id.account_phone_txt)).getText().toString());
        assertEquals("变更", ((TextView) account.findViewById(R.id.tv_updata)).getText().toString());

        tap(account.findViewById(R.id.account_name_layout));
        ChangeNickNameActivity nick = opened(account, ChangeNickNameActivity.class);
        type(nick, R.id.nickname_input_nickname, "   ");
        assertFalse(nick.findViewById(R.id.nickname_save_btn).isEnabled());
        type(nick, R.id.nickname_input_nickname, " 新昵称 ");
        tap(nick.findViewById(R.id.nickname_save_btn));
        waitUntil(nick::isFinishing);
        assertEquals("新昵称", UserSession.getName());

        tap(account.findViewById(R.id.account_image_layout));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.choose_head_image_gallery));
        MineSteps.pick(account, MineSteps.image("face.jpg"));
        waitUntil(() -> "头像更换成功".equals(toast()));
        String avatar = UserSession.getPhoto();
        assertTrue(avatar.startsWith(server + "/files/avatar/"));
        assertTrue(LocalServer.getObject(avatar.substring((server + "/files/").length())).length > 0);

        tap(account.findViewById(R.id.account_phone_layout));
        ChangePhoneNumberActivity change = opened(account, ChangePhoneNumberActivity.class);
        type(change, R.id.edt_phone_old_number, "13800000021");
        type(change, R.id.edt_phone_new_number, "13800000022");
        tap(change.findViewById(R.id.tv_getsms));
        waitUntil(() -> LocalServer.getSmsCode("13800000022") != null);
        type(change, R.id.edt_sms, LocalServer.getSmsCode("13800000022"));
        tap(change.findViewById(R.id.bt_confirm_modification));
        waitUntil(change::isFinishing);
        assertEquals("修改成功", toast());

        account.finish();
        AccountManagerActivity back = openAccount();
        waitUntil(() -> "手机号 (138****0022)".contentEquals(((TextView) back.findViewById(R.id.account_phone_txt)).getText()));
        assertEquals("新昵称", ((TextView) back.findViewById(R.id.account_name_txt)).getText().toString());
    }

    @Test
    public void wechatUserBindsPhoneAndPhoneUserBindsWechat() {
        MineSteps.wechatAuth("wx-auth-code-21", "WEIXIN_STATE_LOGIN");
        waitUntil(UserSession::isLoggedIn);
        AccountManagerActivity account = openAccount();
        waitUntil(() -> "去绑定".contentEquals(((TextView) account.findViewById(R.id.tv_updata)).getText()));
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.account_weixin_bind_txt)).getText().toString());

        tap(account.findViewById(R.id.account_phone_layout));
        BindPhoneActivity bind = opened(account, BindPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.login_title)).getText().toString());
        type(bind, R.id.phone_login_input_number, "13800000023");
        tap(bind.findViewById(R.id.tv_getsms));
        waitUntil(() -> LocalServer.getSmsCode("13800000023") != null);
        type(bind, R.id.edt_sms, LocalServer.getSmsCode("13800000023"));
        tap(bind.findViewById(R.id.bt_login));
        waitUntil(bind::isFinishing);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // the phone now belongs to the WeChat account: a phone login with it reaches the same user
        int wechatUser = UserSession.getUserId();
        MineSteps.phoneLogin("13800000023", AppTestCase::waitUntil);
        assertEquals(wechatUser, UserSession.getUserId());

        MineSteps.phoneLogin("13800000024", AppTestCase::waitUntil).finish();
        AccountManagerActivity phoneUser = openAccount();
        TextView wx = phoneUser.findViewById(R.id.account_weixin_bind_txt);
        assertEquals("去绑定", wx.getText().toString());
        MineSteps.wechatAuth("wx-auth-code-24", "WEIXIN_BIND_STATE");
        waitUntil(() -> "绑定成功".equals(toast()));
        phoneUser.finish();
        AccountManagerActivity again = openAccount();
        waitUntil(() -> "已绑定".contentEquals(((TextView) again.findViewById(R.id.account_weixin_bind_txt)).getText()));
    }
}
