// Stand-in for the webpage library's web screen (com.pelvivel.webpage.web.activity.BaseWebpageActivity).
package com.pelvivel.webpage.web.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivel.webpage.R;
import com.pelvivel.webpage.entity.WebPageEntity;

/**
 * Shows the WebPageEntity given under the "webpage_entity" extra: loads its url in a WebView, with
 * the title bar when the entity asks for it and dark or white title text as its font shade says.
 * Back goes back in the page history first.
 */
public class BaseWebpageActivity extends Activity {
    /** Intent extra holding the WebPageEntity. */
    public static final String EXTRA_ENTITY = "webpage_entity";

    /** Set from the intent before onCreate returns. */
    protected WebPageEntity webPageEntity;
    protected WebView webView;
    private View titleBar;
    private ImageView backView;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView percentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPageEntity = (WebPageEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        setContentView(R.layout.activity_base_webpage);
        titleBar = findViewById(R.id.webpage_title_bar);
        backView = findViewById(R.id.webpage_back);
        titleView = findViewById(R.id.webpage_title);
        progressBar = findViewById(R.id.webpage_progress);
        percentView = findViewById(R.id.percent);
        webView = findViewById(R.id.webpage_web_view);

        titleBar.setVisibility(webPageEntity.isShowTitleBar ? View.VISIBLE : View.GONE);
        titleView.setText(webPageEntity.title);
        titleView.setTextColor(webPageEntity.isDarkFont ? 0xFF333333 : 0xFFFFFFFF);
        backView.setOnClickListener(v -> onFinish());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links open in this view; other schemes go to the app that handles them.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(webPageEntity.title)) {
                    titleView.setText(title);
                }
            }
        });
        showProgress(0);
        if (!TextUtils.isEmpty(webPageEntity.url)) {
            webView.loadUrl(webPageEntity.url);
        }
    }

    /** The load progress shows in the bar and as a percentage until the page is done. */
    private void showProgress(int progress) {
        boolean loading = progress < 100;
        progressBar.setProgress(progress);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        percentView.setText(progress + "%");
        percentView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Title bar background colour and back icon, both resource ids. */
    protected void setTitleBarRes(int backgroundColorRes, int backIconRes) {
        titleBar.setBackgroundColor(getResources().getColor(backgroundColorRes));
        backView.setImageResource(backIconRes);
    }

    /** Leaves the screen (back icon, or Back with no page history). */
    public void onFinish() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                onFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
