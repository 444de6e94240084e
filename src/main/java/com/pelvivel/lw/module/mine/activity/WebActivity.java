package com.pelvivel.lw.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.qukan.video.R;

/**
 * Shows a title and loads a page in a WebView. Both come from the intent extras WEBVIEW_TITLE and
 * WEBVIEW_TITLE_URL. The back button closes the activity. JavaScript is on, while built-in zoom
 * and the wide viewport are off.
 */
public class WebActivity extends BaseBackActivity implements View.OnClickListener {

    private WebView mWebview;
    private TextView mTv_title;

    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(this);

        // This id comes from the com.pririlor.ad R class. activity_web must contain a view with it, or
        // mTv_title is null.
        mTv_title =  findViewById(com.pririlor.ad.R.id.tv_title);
        // Like the title view, this needs the layout set in onCreate, so initView runs after
        // setContentView.
        mWebview =  findViewById(R.id.webview);
        WebSettings webSettings = mWebview.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);//支持js
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("WEBVIEW_TITLE");
            String url = intent.getStringExtra("WEBVIEW_TITLE_URL");
            // The URL loads only when the title extra is present. Without a title the WebView
            // stays empty, and the URL itself is not checked on its own.
            if (title != null) {
                mTv_title.setText(title);
                mWebview.loadUrl(url);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because that method looks up the title view and
        // the WebView.
        setContentView(R.layout.activity_web);
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        initView();
    }
}
