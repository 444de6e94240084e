/*
 * Full-screen ad page that shows a URL in a WebView. `loadUrl` packs the ad parameters into intent
 * extras, and `onCreate` reads them back, picks a movie or normal layout, configures the WebView
 * and loads the page. The web and chrome clients call back through `AdViewCallback` to update the
 * progress bar and to show or hide the web view and the full-screen video container. The back key
 * first closes a custom video view, then steps back in WebView history, then finishes. The first
 * resume fires display tracking, and `onDestroy` tears down the WebView and opens the deep link.
 */
package com.selbevik.hmsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.web.AdViewCallback;
import com.selbevik.hmsdk.web.AdWebViewClient;
import com.selbevik.hmsdk.web.JsBridge;
import com.selbevik.hmsdk.web.VideoChromeClient;
import com.selbevik.hmsdk.web.VideoContainerView;
import com.selbevik.hmsdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Activity,WebView内容容器,<br/>
 * 启动参数有5个<br/>
 * 参数1 mIsMovie 为true使用视频布局<br/>
 * 参数2 mIsExtension 为true时关闭按钮按返回键处理<br/>
 * 参数3 mUrl  Activity显示的网页地址<br/>
 * 参数4 deepLink 关闭Activity时打开的链接<br/>
 * 参数5 displayTrack 广告显示监测地址<br/>
 */
public class HMAdActivity extends Activity implements AdViewCallback {
    ProgressBar progressBar;
    FrameLayout videoFullView;
    private VideoChromeClient chromeClient;
    WebView webView;
    private boolean isMovie;
    private boolean isExtension;
    private String url;
    private String deepLink;
    private List<String> displayTrack;

    /**
     * The extra keys must match those written by `loadUrl`. With no intent, the flags stay false
     * and the strings and list stay null.
     */
    private void readIntentExtras() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            isMovie = mIntent.getBooleanExtra("mIsMovie", false);
            isExtension = mIntent.getBooleanExtra("mIsExtension", false);
            url = mIntent.getStringExtra("mUrl");
            deepLink = mIntent.getStringExtra("deepLink");
            displayTrack = mIntent.getStringArrayListExtra("displayTrack");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView() {
        // The bar stays visible until `startProgress` reports 100 or `hindProgressBar` is called.
        progressBar.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A wide viewport together with an initial scale of 100 makes the page lay out at its own
        // declared width, shown at 100% zoom.
        webSettings.setUseWideViewPort(true);
        webView.setInitialScale(100);// 初始缩放比例
        webSettings.setJavaScriptEnabled(true);// 使用javascript
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // `setMixedContentMode` exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Kept in a field because `onKeyDown` and `hideCustomView` query it. It is set during
        // `onCreate`, before any key or close press can reach them.
        chromeClient=new VideoChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // Exposes `JsBridge` to page JavaScript under the global name `injectedObject`.
        webView.addJavascriptInterface(new JsBridge(this), "injectedObject");
        webView.setWebViewClient(new AdWebViewClient(this));
        // Downloads started by the page are handed to `AdActionHandler.downloadApk` instead of the
        // WebView, and empty URLs are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    AdActionHandler.downloadApk(HMAdActivity.this, url);
                }
            }
        });
    }

    /**
     * Detaches the WebView from its parent before destroying it, then nulls the field so the null
     * check in `onPause` skips it afterwards.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Starts the activity from `HMSDK.context`, which `HMSDK.init` sets, so `init` must run first.
     * `FLAG_ACTIVITY_NEW_TASK` is required because that context need not be an Activity.
     */
    public static void loadUrl(Context ctx, String adUrl, String deepLink, boolean isMovie, ArrayList<String> displayTrack, boolean isExtension) {
        Intent intent = new Intent(HMSDK.context, HMAdActivity.class);
        intent.putExtra("mUrl", adUrl);
        intent.putExtra("deepLink", deepLink);
        intent.putExtra("mIsMovie", isMovie);
        intent.putExtra("mIsExtension", isExtension);
        intent.putStringArrayListExtra("displayTrack", displayTrack);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HMSDK.context.startActivity(intent);
    }

    @Override
    public void addImageClickListener() {

    }

    /**
     * 全屏容器界面
     *
     * @param view 可以是视频播放控件
     */
    public void fullViewAddView(View view) {
        // Wraps the given view in a new `VideoContainerView` added straight to the window's decor
        // view, so it covers the whole window. `videoFullView` then points at this container
        // instead of the layout's `video_fullView`.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        videoFullView = new VideoContainerView(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    public FrameLayout getVideoFullView(){
        return videoFullView;
    }

    /**
     * Asks the chrome client to close the custom view, then forces portrait again.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void hindProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // Both layouts must provide `pb_progress`, `webview_detail`, `video_fullView` and `close`,
        // since the lookups below cast and use them without null checks.
        setContentView(isMovie ? R.layout.hm_activity_web_view_movie : R.layout.hm_activity_web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        webView = (WebView) findViewById(R.id.webview_detail);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        // In extension mode the close button acts like the back key, so it may only step back in
        // page history. Otherwise it finishes at once.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isExtension){
                    Logger.debug("非强制关闭");
                    // A null event is accepted here because `onKeyDown` reads only `keyCode`.
                    onKeyDown(KeyEvent.KEYCODE_BACK,null);
                }else {
                    Logger.debug("强制关闭");
                    finish();
                }
            }
        });
        configureWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the full-screen container before the WebView is released.
        videoFullView.removeAllViews();
        releaseWebView();
        // After the ad closes, a non-empty deep link is opened through
        // `AdActionHandler.openUrlInBrowser`.
        if (!TextUtils.isEmpty(deepLink)) {
            AdActionHandler.openUrlInBrowser(this, deepLink);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back handling order: close a showing custom view, else go back in WebView history, else
        // finish. Each of the first two reports the key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.isCustomViewShowing()) {
                hideCustomView();
                return true;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    // After `finish()` the method still returns false, so the key is reported as
                    // not consumed.
                    finish();
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // A landscape request, as set while video plays full screen, is left alone. Any other
        // requested orientation is reset to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Tracking URLs are sent only once per instance, because the list is nulled after the
        // first resume that has any.
        if (displayTrack != null && displayTrack.size() != 0) {
            AdActionHandler.sendTrackingUrls(displayTrack);
            displayTrack = null;
        }
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startProgress(int newProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);

        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
