package com.pelvivel.lw.module.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Predicate;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import stubs.server.LocalServer;

/** What the tests of the Mine screens share: the user's taps and the stand-in's state. */
final class StandIn {

    /** The user waits a second, so the app's double-tap guard (wall-clock time) lets the tap pass. */
    static void tap(View view) {
        // The reset is needed because the guard's field is static and keeps the last tap's time.
        // The field name must match CommonUtils.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        view.performClick();
        // Runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity opened, skipping permission requests. */
    static Intent opened(Activity activity) {
        // Intents without a component, such as permission requests, are skipped. Null means
        // nothing else was started.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    static String text(Object root, int id) {
        // root must be an Activity or a View; anything else throws ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static String toast() {
        // Reads the app's own toast layout. It throws if no toast was shown since the last reset.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }

    /** The first view under root that matches. */
    static View find(View root, Predicate<View> match) {
        // Depth-first with root checked first, stopping at the first match. Null when nothing
        // matches.
        View found = match.test(root) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), match);
        }
        return found;
    }

    static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(find(main.findViewById(R.id.tab), v -> v instanceof BaseTabItem && "我的".equals(((BaseTabItem) v).getTitle())));
        return main;
    }

    /** Logs a new user in at the stand-in; the session is kept as the phone login keeps it. */
    static int login(String phone) {
        // Asks for a code, then logs in with the code LocalServer issued for that phone.
        post("/api/getSmsCode", "{\"phoneNum\":\"" + phone + "\",\"type\":1}", null);
        JsonObject data = post("/api/login", "{\"phoneNum\":\"" + phone + "\",\"smsCode\":\""
                + LocalServer.getSmsCode(phone) + "\"}", null).getAsJsonObject("data");
        SharedPrefUtils.putValue("USER_PHONE_NUMBER", phone);
        for (String key : new String[]{"appId", "token", "sign", "name"}) {
            // Keys are the phone plus the upper-cased field, for example "13800002001TOKEN".
            SharedPrefUtils.putValue(phone + key.toUpperCase(), data.get(key).getAsString());
        }
        SharedPrefUtils.putValue(phone + "USERID", data.get("userId").getAsInt());
        return data.get("userId").getAsInt();
    }

    /** The logged-in user collects the video. */
    static void collect(String videoId) {
        post("/api/sorceMedia/collectionOrDislike", "{\"uid\":" + UserSession.getUserId() + ",\"videoId\":\""
                + videoId + "\",\"type\":1,\"opt\":1}", UserSession.getToken());
    }

    private static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // With no token the header is still sent, as an empty string.
            c.setRequestProperty("token", token == null ? "" : token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                // The "\\A" delimiter reads the whole body as one token. An empty body throws, and
                // the test fails.
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any network or parse failure fails the calling test instead of being returned.
            throw new AssertionError(e);
        }
    }
}
