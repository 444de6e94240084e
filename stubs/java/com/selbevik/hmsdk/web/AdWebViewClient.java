// Stand-in for the Huomeng (hmob) ad SDK's web view client.
package com.selbevik.hmsdk.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbevik.hmsdk.HMAdActivity;
import com.selbevik.hmsdk.action.AdActionHandler;

/**
 * Keeps http(s) pages in the ad page and opens other schemes (deep links) outside; hides the
 * progress when a page is done.
 */
public class AdWebViewClient extends WebViewClient {

    private final HMAdActivity activity;

    public AdWebViewClient(HMAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        AdActionHandler.openUrlInBrowser(activity, url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hindProgressBar();
        activity.addImageClickListener();
    }
}
