/*
 * Fills the account screen from the user-info response, and falls back to the logged-in session
 * when the request fails. On a "0000" response it shows the nickname, masked phone, WeChat bind
 * state and avatar. It copies the phone and WeChat values into the activity's mPhone and mWechat
 * fields. It also caches nickname, WeChat, phone and avatar in shared preferences, under keys that
 * start with the stored USER_PHONE_NUMBER value. Both paths write straight into the activity's
 * views.
 */
package com.pelvivel.lw.module.mine.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.MineBean;
import com.pelvivel.qukan.video.R;

class AccountInfoCallback extends HttpCallback {
    final AccountManagerActivity activity;
    AccountInfoCallback(AccountManagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        MineBean mineBean = GsonUtils.fromJson(result, MineBean.class);
        // A null parse result, a missing code or any code other than "0000" leaves the screen as
        // it was.
        if (mineBean != null && mineBean.getCode() != null && mineBean.getCode().equals("0000")) {
            MineBean.DataBean mineBeanData = mineBean.getData();
            if (mineBeanData != null) {
                activity.nameTxt.setText(mineBeanData.getNickname());
                activity.mPhone = mineBeanData.getPhoneNum();
                // Only an 11-character value is masked. For example, "13800001234" keeps "138" and
                // characters 7 to 10, "1234", to give "138****1234". Null or any other length
                // shows the bare label and the bind action instead of the change action.
                if (activity.mPhone != null && activity.mPhone.length() == 11) {
                    String maskedPhone = activity.mPhone.substring(0, 3) + "****" + mineBeanData.getPhoneNum().substring(7, 11);
                    activity.phoneTxt.setText("手机号 (" + maskedPhone + ")");
                    activity.mTv_updata.setText("变更");
                } else {
                    activity.phoneTxt.setText("手机号");
                    activity.mTv_updata.setText("去绑定");
                }
                activity.mWechat = mineBeanData.getWechat();
                // Null and empty WeChat values both count as unbound.
                if (activity.mWechat !=null && !activity.mWechat.equals("")){
                    activity.weixinBindTxt.setText("已绑定");
                }else {
                    activity.weixinBindTxt.setText("去绑定");
                }
                // Every cache key is the stored phone number plus a suffix, so each signed-in
                // number keeps its own NAME, WECHAT, TEL and PHOTO entries.
                String phone = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
                SharedPrefUtils.putValue(activity, phone + "NAME", mineBeanData.getNickname());
                // Null WeChat and phone values are cached as empty strings, so later reads get ""
                // rather than null.
                SharedPrefUtils.putValue(activity, phone + "WECHAT", mineBeanData.getWechat() == null ? "" : mineBeanData.getWechat());
                SharedPrefUtils.putValue(activity, phone + "TEL", mineBeanData.getPhoneNum() != null ? mineBeanData.getPhoneNum() : "");
                // The avatar is cached and loaded only when the response has one. Otherwise the
                // default image is shown and any earlier cached PHOTO entry stays.
                if (mineBeanData.getUserAvatar() != null) {
                    SharedPrefUtils.putValue(activity, phone + "PHOTO", mineBeanData.getUserAvatar());
                    RequestBuilder<Drawable> load = Glide.with(activity).load(mineBeanData.getUserAvatar());
                    load.apply(GlideUtils.createRoundedOptions(R.mipmap.user_avatar_default));
                    load.into(activity.accountImage);
                } else {
                    activity.accountImage.setImageResource(R.mipmap.user_avatar_default);
                }
            }
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Nothing changes unless a session exists; the photo and name then come from UserSession,
        // and the phone comes from the cached USER_PHONE_NUMBER.
        if (UserSession.isLoggedIn()){
            Glide.with(activity).load(UserSession.getPhoto()).into(activity.accountImage);
            activity.nameTxt.setText(UserSession.getName());
            String phone = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");

            // With a valid stored number, the WeChat row stays tappable only while WeChat is
            // unbound, so a bound account cannot start binding again.
            if (activity.isChinaPhoneLegal(phone)) {
                String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                activity.phoneTxt.setText("手机号 (" + maskedPhone + ")");
                activity.mTv_updata.setText("变更");
                if (!UserSession.getWechat().equals("")){
                    activity.weixinBindTxt.setText("已绑定");
                    activity.accountWeixinLayout.setEnabled(false);
                }else {
                    activity.weixinBindTxt.setText("去绑定");
                    activity.accountWeixinLayout.setEnabled(true);
                }
            } else {
                // Without a valid stored number, WeChat is shown as bound and its row is disabled.
                // The session's customer phone then picks "去绑定" when empty and "变更" otherwise. The
                // masked number appears only if that phone also passes isChinaPhoneLegal.
                activity.weixinBindTxt.setText("已绑定");
                activity.accountWeixinLayout.setEnabled(false);
                String customerPhone = UserSession.getCustomerPhone();
                if (customerPhone.equals("")){
                    activity.mTv_updata.setText("去绑定");
                }else {
                    if (activity.isChinaPhoneLegal(customerPhone)) {
                        String maskedPhone = customerPhone.substring(0, 3) + "****" + customerPhone.substring(7, 11);
                        activity.phoneTxt.setText("手机号 (" + maskedPhone + ")");
                    }
                    activity.mTv_updata.setText("变更");
                }

            }
        }
    }
}
