// Stand-in for the Tuia ad SDK's web view client.
package com.pririlor.ad;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) pages in the ad's web view, clears the history after a fresh load when asked,
 * and passes page events on. The page's JS calls reach H5CallBackImpl.
 */
public class AdWebViewClient extends WebViewClient {

    private final Ad ad;
    private final WebViewCallBackImpl webViewCallBack;
    private boolean needClearHistory;

    @SuppressLint("AddJavascriptInterface")
    public AdWebViewClient(Ad ad, AdWebView webView, WebViewCallBackImpl webViewCallBack, H5CallBackImpl h5CallBack) {
        this.ad = ad;
        this.webViewCallBack = webViewCallBack;
        webView.addJavascriptInterface(h5CallBack, H5CallBackImpl.JS_NAME);
    }

    /**
     * When set, the next finished page clears the history before it, so back leaves the popup.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (needClearHistory) {
            needClearHistory = false;
            view.clearHistory();
        }
        webViewCallBack.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        webViewCallBack.onReceivedError(view);
    }
}
