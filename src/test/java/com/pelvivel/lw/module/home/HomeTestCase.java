package com.pelvivel.lw.module.home;

import android.app.Activity;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Robolectric never destroys the screens of earlier tests, and EventBus outlives them: this drops
 * their subscriptions and their player, so a posted event reaches only this test's screens.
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
    }
}
