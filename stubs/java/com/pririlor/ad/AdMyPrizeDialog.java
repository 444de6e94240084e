// Stand-in for the Tuia ad SDK's "my prize" popup.
package com.pririlor.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * Popup with its own web view for the prize page.
 */
public class AdMyPrizeDialog extends BasePopupView {

    private final WebView adWebView;

    @SuppressLint("SetJavaScriptEnabled")
    public AdMyPrizeDialog(Activity activity) {
        super(activity);
        adWebView = new WebView(activity);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setWebViewClient(new WebViewClient());
        FrameLayout wrap = new FrameLayout(activity);
        wrap.addView(adWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((FrameLayout) getPopupContentView()).addView(wrap, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public WebView getAdWebView() {
        return adWebView;
    }
}
