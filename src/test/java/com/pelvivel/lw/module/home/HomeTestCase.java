package com.pelvivel.lw.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.module.home.adapter.VideoRecyclerViewAdapter;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.welcome.MainActivity;
import com.pelvivel.qukan.video.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.core.ad.AdManager;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.LoginBean;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.LocalServer;

/**
 * Robolectric never destroys the screens of earlier tests, and EventBus outlives them: this drops
 * their subscriptions, player and ads, so a posted event reaches only this test's screens.
 */
public abstract class HomeTestCase extends AppTestCase {

    @Before
    public void dropScreensOfEarlierTests() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof Activity || subscriber instanceof android.support.v4.app.Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        VideoViewManager.instance().releaseVideoPlayer();
        AdManager.getInstance().destroyAll();
    }

    protected ActivityController<MainActivity> home;
    protected MainActivity main;
    protected RecyclerView list;

    /** Opens the Home tab with every feed video playable, and closes the start-ad popup with Back. */
    protected void openFeed() {
        for (int i = 101; i <= 112; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/files/v" + i + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        SharedPrefUtils.putValue("SWITCH_NO_WIFI", true);
        SharedPrefUtils.putValue("ad_company_type", 1);
        APIConfig.HOME_DEFAULT_PAGE_SIZE = 6;
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        waitUntil(() -> (list = main.findViewById(R.id.video_list)) != null && list.getChildCount() > 0
                && !((VideoRecyclerViewAdapter) list.getAdapter()).getData().isEmpty());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(main).clearNextStartedActivities();
    }

    protected HomeMedia firstMedia() {
        return (HomeMedia) ((VideoRecyclerViewAdapter) list.getAdapter()).getData().get(0);
    }

    /** The next screen the activity opened (permission requests skipped). */
    protected static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Logs in with an SMS code through the user server and stores the session as the login screen does. */
    protected static void login(String phone) {
        AtomicReference<String> answer = new AtomicReference<>();
        Map<String, Object> sms = new HashMap<>();
        sms.put("phoneNum", phone);
        sms.put("type", 1);
        BusinessRequest.request(RequestConstants.GETSMSCODE, sms, callback(answer));
        waitUntil(() -> answer.get() != null);
        answer.set(null);
        Map<String, Object> login = new HashMap<>();
        login.put("phoneNum", phone);
        login.put("smsCode", LocalServer.getSmsCode(phone));
        BusinessRequest.request(RequestConstants.LOGIN, login, callback(answer));
        waitUntil(() -> answer.get() != null);
        LoginBean.DataBean data = GsonUtils.fromJson(answer.get(), LoginBean.class).getData();
        SharedPrefUtils.putValue("USER_PHONE_NUMBER", phone);
        SharedPrefUtils.putValue(phone + "TOKEN", data.getToken());
        SharedPrefUtils.putValue(phone + "USERID", data.getUserId());
    }

    private static HttpCallback callback(AtomicReference<String> answer) {
        return new HttpCallback() {
            @Override
            public void onResult(String result, String url) {
                answer.set(result);
            }
        };
    }
}
