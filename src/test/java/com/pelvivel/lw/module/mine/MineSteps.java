package com.pelvivel.lw.module.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.module.mine.activity.PhoneLoginActivity;
import com.pelvivel.lw.util.CommonUtils;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.pelvivel.qukan.video.R;
import com.pelvivel.qukan.video.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/** Steps the Mine tests share: a user's tap, the screen a tap opened, the toast shown, a login. */
public final class MineSteps {

    private MineSteps() {
    }

    /** Taps a view as a user does, some time after the last tap (the app drops taps within 800 ms). */
    public static void tap(View view) {
        try {
            Field last = CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the given activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            TextView text = t.getView().findViewById(R.id.toast_text);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Logs in with the phone and the code the SMS stand-in issued, through PhoneLoginActivity. */
    public static PhoneLoginActivity phoneLogin(String phone, BooleanSupplierWait wait) {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.phone_login_input_number, phone);
        tap(login.findViewById(R.id.tv_getsms));
        wait.until(() -> LocalServer.getSmsCode(phone) != null);
        type(login, R.id.edt_sms, LocalServer.getSmsCode(phone));
        tap(login.findViewById(R.id.bt_login));
        wait.until(UserSession::isLoggedIn);
        return login;
    }

    /**
     * Delivers a WeChat auth response to WXEntryActivity the way WeChat does: through the SDK's
     * message channel, with the response in the extras.
     */
    public static WXEntryActivity wechatAuth(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Context app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        if (!MMessageActV2.send(app, args)) throw new AssertionError("not sent");
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
    }

    /**
     * Answers the image picker the host just opened (ImageSelector) with the given files, as a
     * user picking them in the system picker, and hands the picker's result back to the host.
     */
    public static void pick(Activity host, File... images) {
        Intent selectorIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, selectorIntent).setup().get();
        Intent chooser = shadowOf(selector).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        if (images.length == 1) {
            picked.setData(Uri.fromFile(images[0]));
        } else {
            ClipData clip = ClipData.newRawUri("images", Uri.fromFile(images[0]));
            for (int i = 1; i < images.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
            picked.setClipData(clip);
        }
        shadowOf(selector).receiveResult(chooser, Activity.RESULT_OK, picked);
        shadowOf(host).receiveResult(selectorIntent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** A small JPEG in the app's files. */
    public static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** AppTestCase.waitUntil, handed in by the test. */
    public interface BooleanSupplierWait {
        void until(BooleanSupplier condition);
    }
}
