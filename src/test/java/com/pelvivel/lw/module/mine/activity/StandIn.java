package com.pelvivel.lw.module.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;
import com.google.gson.JsonParser;
import com.pelvivel.lw.util.SharedPrefUtils;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import stubs.server.LocalServer;

/** Sets up the stand-in's state for a test: a logged-in user and his collections. */
final class StandIn {

    private StandIn() {
    }

    /** Starts the app's main screen and taps its Mine tab, as the user does. */
    static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapTab(main.findViewById(R.id.tab), "我的");
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean tapTab(View view, String title) {
        if (view instanceof BaseTabItem && title.equals(((BaseTabItem) view).getTitle())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapTab(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs a new user in at the stand-in and stores the session as the phone login does. */
    static int login(String phone) {
        post("/api/getSmsCode", "{\"phoneNum\":\"" + phone + "\",\"type\":1,\"registerType\":1}", null);
        JsonObject data = post("/api/login", "{\"phoneNum\":\"" + phone + "\",\"smsCode\":\""
                + LocalServer.getSmsCode(phone) + "\"}", null).getAsJsonObject("data");
        SharedPrefUtils.putValue("USER_PHONE_NUMBER", phone);
        SharedPrefUtils.putValue(phone + "APPID", data.get("appId").getAsString());
        SharedPrefUtils.putValue(phone + "TOKEN", data.get("token").getAsString());
        SharedPrefUtils.putValue(phone + "SIGN", data.get("sign").getAsString());
        SharedPrefUtils.putValue(phone + "NAME", data.get("name").getAsString());
        SharedPrefUtils.putValue(phone + "USERID", data.get("userId").getAsInt());
        return data.get("userId").getAsInt();
    }

    /** Collects the video for the logged-in user. */
    static void collect(int userId, String token, String videoId) {
        post("/api/sorceMedia/collectionOrDislike", "{\"uid\":" + userId + ",\"videoId\":\"" + videoId
                + "\",\"category\":1,\"type\":1,\"opt\":1,\"imei\":\"t\"}", token);
    }

    static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
