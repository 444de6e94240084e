// Stand-in for the CmGame game SDK's game page.
package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.view.CmGameTopView;

/**
 * Plays one game as a web page. The time it is in front is summed, and reported in seconds
 * when the page ends.
 */
public class H5GameActivity extends Activity {

    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_GAME_URL = "game_url";

    private WebView webView;
    private String gameId;
    private long resumedAt;
    private long playedMs;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        setTitle(getIntent().getStringExtra(EXTRA_GAME_NAME));
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CmGameTopView moveView = CmGameSdk.getMoveView();
        if (moveView != null) {
            if (moveView.getParent() != null) {
                ((ViewGroup) moveView.getParent()).removeView(moveView);
            }
            root.addView(moveView);
        }
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_GAME_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playedMs += SystemClock.elapsedRealtime() - resumedAt;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        CmGameSdk.reportPlayTime(gameId, (int) (playedMs / 1000));
    }
}
