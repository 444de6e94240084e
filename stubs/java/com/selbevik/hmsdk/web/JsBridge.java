// Stand-in for the Huomeng (hmob) ad SDK's JS interface ("injectedObject").
package com.selbevik.hmsdk.web;

import android.webkit.JavascriptInterface;

import com.selbevik.hmsdk.HMAdActivity;
import com.selbevik.hmsdk.action.AdActionHandler;

/**
 * What the ad page may ask: close the page, download an app, open a link outside.
 */
public class JsBridge {

    private final HMAdActivity activity;

    public JsBridge(HMAdActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    public void download(String url) {
        AdActionHandler.downloadApk(activity, url);
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        AdActionHandler.openUrlInBrowser(activity, url);
    }
}
