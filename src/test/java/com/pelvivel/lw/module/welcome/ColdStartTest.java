package com.pelvivel.lw.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvivel.lw.AppTestCase;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ColdStartTest extends AppTestCase {

    @Test
    public void splashStoresConfigAndOpensMain() {
        assertTrue(RequestConstants.BASE_URL_VIDEO.startsWith(server));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> "887000001".equals(SharedPrefUtils.getValue("appstart_id", "")));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
