package com.pelvivel.lw.module.jsbridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelvivel.lw.module.mine.MineTestCase;
import com.pelvivel.lw.module.mine.activity.AboutUsActivity;
import com.pelvivel.lw.module.mine.activity.WebActivity;
import com.pelvivel.qukan.video.R;
import com.pelvivel.webpage.R.id;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebpageActivityTest extends MineTestCase {

    @Test
    public void pagesShowTheirTitleAndUrl() {
        AboutUsActivity about = start(AboutUsActivity.class);
        tap(about.findViewById(R.id.user_agreement));
        WebpageActivity page = opened(about, WebpageActivity.class);
        assertEquals("用户协议", text(page, id.webpage_title));
        assertEquals(View.VISIBLE, page.findViewById(id.webpage_title_bar).getVisibility());
        // Only the URL's prefix is checked here.
        String url = shadowOf((WebView) page.findViewById(id.webpage_web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith(server + "/agreement/"));
        // The title bar's back button finishes the page.
        tap(page.findViewById(id.webpage_back));
        assertTrue(page.isFinishing());

        // WebActivity takes its title and URL from these two extras and loads the URL exactly as
        // given.
        Intent intent = new Intent().putExtra("WEBVIEW_TITLE", "活动").putExtra("WEBVIEW_TITLE_URL", server + "/activity/x");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("活动", text(web, R.id.tv_title));
        assertEquals(server + "/activity/x", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
