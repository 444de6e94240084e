package com.pelvivel.lw.module.mine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

public class AccountManagerActivityTest extends MineTestCase {

    private AccountManagerActivity openAccount() {
        MainActivity main = openMine();
        tap(main.findViewById(R.id.mine_user_avatar));
        AccountManagerActivity account = opened(main, AccountManagerActivity.class);
        // The name loads asynchronously; an empty field means the account has not loaded yet.
        waitUntil(() -> text(account, R.id.account_name_txt).length() > 0);
        return account;
    }

    @Test
    public void nicknameAvatarAndPhoneChange() throws Exception {
        phoneLogin("13800000021");
        AccountManagerActivity account = openAccount();
        // The phone shows with its middle four digits masked: 13800000021 becomes 138****0021.
        assertEquals("手机号 (138****0021)", text(account, R.id.account_phone_txt));
        assertEquals("变更", text(account, R.id.tv_updata));

        tap(account.findViewById(R.id.account_name_layout));
        ChangeNickNameActivity nick = opened(account, ChangeNickNameActivity.class);
        // Spaces around the name are trimmed on save, as the assert below shows.
        type(nick, R.id.nickname_input_nickname, " 新昵称 ");
        tap(nick.findViewById(R.id.nickname_save_btn));
        waitUntil(nick::isFinishing);
        assertEquals("新昵称", UserSession.getName());

        tap(account.findViewById(R.id.account_image_layout));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.choose_head_image_gallery));
        pick(account, image("face.jpg"));
        waitUntil(() -> "头像更换成功".equals(toast()));
        // The photo URL lies under server + "/files/", and the rest of it is the object key on the
        // server.
        assertNotNull(LocalServer.getObject(UserSession.getPhoto().substring((server + "/files/").length())));

        tap(account.findViewById(R.id.account_phone_layout));
        ChangePhoneNumberActivity change = opened(account, ChangePhoneNumberActivity.class);
        // The old number must be the logged-in phone; the new one is confirmed by SMS code.
        type(change, R.id.edt_phone_old_number, "13800000021");
        smsCode(change, R.id.edt_phone_new_number, "13800000022");
        tap(change.findViewById(R.id.bt_confirm_modification));
        waitUntil(change::isFinishing);

        // Reopened so the page shows the server's updated state.
        AccountManagerActivity back = openAccount();
        waitUntil(() -> "手机号 (138****0022)".equals(text(back, R.id.account_phone_txt)));
        assertEquals("新昵称", text(back, R.id.account_name_txt));
    }

    @Test
    public void wechatUserBindsPhoneAndPhoneUserBindsWechat() {
        // This state logs in with WeChat; WEIXIN_BIND_STATE below binds WeChat to the user already
        // logged in.
        wechatAuth("wx-auth-code-21", "WEIXIN_STATE_LOGIN");
        waitUntil(UserSession::isLoggedIn);
        int wechatUser = UserSession.getUserId();
        AccountManagerActivity account = openAccount();
        // The bind link shows while no phone is bound.
        waitUntil(() -> "去绑定".equals(text(account, R.id.tv_updata)));

        tap(account.findViewById(R.id.account_phone_layout));
        BindPhoneActivity bind = opened(account, BindPhoneActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.login_title));
        smsCode(bind, R.id.phone_login_input_number, "13800000023");
        tap(bind.findViewById(R.id.bt_login));
        waitUntil(bind::isFinishing);
        // the phone now logs in to the WeChat account
        phoneLogin("13800000023");
        // After binding, logging in with that phone lands on the WeChat account's user id.
        assertEquals(wechatUser, UserSession.getUserId());

        // A new phone user starts without WeChat bound.
        phoneLogin("13800000024");
        assertEquals("去绑定", text(openAccount(), R.id.account_weixin_bind_txt));
        wechatAuth("wx-auth-code-24", "WEIXIN_BIND_STATE");
        waitUntil(() -> "绑定成功".equals(toast()));
        AccountManagerActivity again = openAccount();
        waitUntil(() -> "已绑定".equals(text(again, R.id.account_weixin_bind_txt)));
    }
}
