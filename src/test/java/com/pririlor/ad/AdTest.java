package com.pririlor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvivel.lw.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AdTest extends AppTestCase {
    private final List<String> calls = new ArrayList<>();

    private final AdCallBack callBack = new DefaultAdCallBack() {
        @Override
        public void onActivityShow() {
            calls.add("show");
        }

        @Override
        public void onActivityClose() {
            calls.add("close");
        }
    };

    @Test
    public void popupShowsTheActivityPageAndBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument appears as appKey in the page URL, the third as userId.
        Ad ad = new Ad("key1", "", "77");
        ad.init(activity, null, callBack);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Before any show, Back is left to the activity.
        assertFalse(ad.onKeyBack(KeyEvent.KEYCODE_BACK, back));

        ad.resetSlotId("slot9");
        ad.show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView page = content.findViewById(R.id.ad_webView);
        assertNotNull(page);
        String url = shadowOf(page).getLastLoadedUrl();
        // The slot id is the one from resetSlotId, not the constructor's.
        assertTrue(url, url.contains("&returnScene=0&appKey=key1&adslotId=slot9&userId=77&device_id="));
        assertEquals(1, calls.size());
        assertEquals("show", calls.get(0));

        // back first closes the loading popup and the page popup, then is the activity's again
        assertTrue(ad.onKeyBack(KeyEvent.KEYCODE_BACK, back));
        assertNull(content.findViewById(R.id.ad_webView));
        assertEquals("close", calls.get(1));
        // On close the page is switched to the blank URL.
        assertEquals(Ad.BLANK_URL, shadowOf(page).getLastLoadedUrl());
        assertFalse(ad.onKeyBack(KeyEvent.KEYCODE_BACK, back));
        // Keys other than Back are never consumed.
        assertFalse(ad.onKeyBack(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        ad.show();
        assertNotNull(content.findViewById(R.id.ad_webView));
        // The second show adds a third callback after show and close.
        assertEquals(3, calls.size());
        // destroy removes an open page as well.
        ad.destroy();
        assertNull(content.findViewById(R.id.ad_webView));
    }
}
