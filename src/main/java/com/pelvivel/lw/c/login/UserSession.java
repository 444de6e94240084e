/*
 * Reads and clears the current user's profile in shared preferences, where each field is keyed by
 * the stored USER_PHONE_NUMBER value plus a suffix such as TOKEN or USERID. Each prefixed getter
 * looks up that phone number first, so results follow whichever number is saved. isLoggedIn builds
 * on getUserId, and logout clears the data before reopening the main screen.
 */
package com.pelvivel.lw.c.login;

import android.content.Context;
import android.content.Intent;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;

public class UserSession {

    /**
     * Removes the bare phone-number key and its APPID, TOKEN, SIGN, NAME, USERID, WECHAT and TEL
     * keys. USER_PHONE_NUMBER itself is kept, and getUserId then falls back to -1.
     */
    public static void clearUserData(){
        String userPhoneNumber = (String) SharedPrefUtils.getValue("USER_PHONE_NUMBER", "");
        SharedPrefUtils.removeValue(userPhoneNumber);
        SharedPrefUtils.removeValue(userPhoneNumber + "APPID");
        SharedPrefUtils.removeValue(userPhoneNumber + "TOKEN");
        SharedPrefUtils.removeValue(userPhoneNumber + "SIGN");
        SharedPrefUtils.removeValue(userPhoneNumber + "NAME");
        SharedPrefUtils.removeValue(userPhoneNumber + "USERID");
        SharedPrefUtils.removeValue(userPhoneNumber + "WECHAT");
        SharedPrefUtils.removeValue(userPhoneNumber + "TEL");
    }

    public static String getAppId() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "APPID", "");
    }

    /**
     * Uses a fixed key with no phone prefix, so clearUserData leaves it alone.
     */
    public static String getCustomerPhone() {
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "customer_phone", "");
    }

    public static String getName() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "NAME", "");
    }

    public static String getPhoto() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "PHOTO", "");
    }

    public static String getSign() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "SIGN", "");
    }

    public static String getToken() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "TOKEN", "");
    }

    public static int getUserId() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        // The stored value must be an Integer because the result is cast and unboxed; -1 is
        // returned when the key is absent.
        return (Integer) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "USERID", Integer.valueOf(-1));
    }

    public static String getWechat() {
        String userPhoneNumber = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
        return (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), userPhoneNumber + "WECHAT", "");
    }

    public static boolean isLoggedIn() {
        // With no stored id the default -1 fails this test, so only ids of 0 or more count as
        // logged in.
        return getUserId() > -1;
    }

    public static void logout(final Context context) {
        // Shows a toast saying the user token is no longer valid and asking for a new login,
        // clears the stored profile, then opens MainActivity with tab set to tab2.
        ToastUtils.showSuccessToast("用户Token失效，请重新登录");
        clearUserData();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", "tab2");
        context.startActivity(intent);
    }

}
