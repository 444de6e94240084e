package com.pelvivel.lw.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.module.mine.activity.PhoneLoginActivity;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.qukan.video.R;
import com.pelvivel.qukan.video.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import stubs.server.LocalServer;

/** The Mine tests' steps. */
public abstract class MineTestCase extends AppTestCase {

    /** Taps as a user does, not within 800 ms of the last tap (which the app drops). */
    protected static void tap(View view) {
        // Clears CommonUtils.lastClickTime so each tap passes the 800 ms filter. This relies on
        // the field being a static long with that name.
        try {
            Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the activity started last. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the queued intent, so each call returns the next one. If nothing was started,
        // this fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** MainActivity with the Mine tab tapped. */
    protected static MainActivity openMine() {
        MainActivity main = start(MainActivity.class);
        // The Mine tab is the third child of R.id.tab.
        tap(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2));
        return main;
    }

    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the text from the custom toast layout. It returns null only if no toast has been
        // shown yet; otherwise it returns the latest one, even if it is stale.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the phone, asks for a code and types the one the SMS stand-in issued. */
    protected static void smsCode(Activity a, int phoneField, String phone) {
        type(a, phoneField, phone);
        tap(a.findViewById(R.id.tv_getsms));
        // The code is issued asynchronously for each phone, so this waits until the server has one
        // for this number.
        waitUntil(() -> LocalServer.getSmsCode(phone) != null);
        type(a, R.id.edt_sms, LocalServer.getSmsCode(phone));
    }

    protected static void phoneLogin(PhoneLoginActivity login, String phone) {
        smsCode(login, R.id.phone_login_input_number, phone);
        tap(login.findViewById(R.id.bt_login));
        // A successful login finishes the login page.
        waitUntil(login::isFinishing);
    }

    protected static void phoneLogin(String phone) {
        phoneLogin(start(PhoneLoginActivity.class), phone);
    }

    /** Delivers a WeChat auth response to WXEntryActivity as WeChat does, through the SDK's channel. */
    protected static WXEntryActivity wechatAuth(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The token key and the sendresp content mark the bundle as a WeChat response, so the SDK
        // on the receiving side accepts it.
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Context app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        MMessageActV2.send(app, args);
        // send() starts the activity from the application context, so the intent is queued on the
        // application's shadow, not on an activity.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
    }

    /** Picks the images in the picker the host opened; its result goes back to the host. */
    protected static void pick(Activity host, File... images) {
        // There are two levels: host, then the selector, then the system chooser. The results are
        // handed back in reverse order.
        Intent selectorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectorIntent).setup().get();
        Intent chooser = shadowOf(selector).getNextStartedActivityForResult().intent;
        // At least one image is required; an empty array fails here.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(images[0]));
        for (int i = 1; i < images.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, picked);
        // Passes the selector's result code and intent to the host unchanged.
        shadowOf(host).receiveResult(selectorIntent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** A small JPEG in the app's files. */
    protected static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 JPEG at quality 90. It overwrites any earlier file with the same name.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
