// Stand-in for the Huomeng (hmob) ad SDK's chrome client with full-screen video.
package com.selbevik.hmsdk.web;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selbevik.hmsdk.HMAdActivity;

/**
 * Reports the load progress, and moves a page's video into the full-screen layer and back.
 */
public class VideoChromeClient extends WebChromeClient {

    private final HMAdActivity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    public VideoChromeClient(HMAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.startProgress(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.hindWebView();
        activity.fullViewAddView(view);
        activity.showVideoFullView();
        customView = view;
        customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        activity.hindVideoFullView();
        if (activity.getVideoFullView() != null) {
            activity.getVideoFullView().removeView(customView);
        }
        customView = null;
        customViewCallback.onCustomViewHidden();
        activity.showWebView();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }
}
