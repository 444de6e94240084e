// Stand-in for the Tuia ad SDK's JS-to-native calls of the ad page.
package com.pririlor.ad;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * What the ad page asks of the app (JS object "TAHandler"): close the activity popup, open a
 * reward page in the reward popup, open the prize page in the prize popup. Each runs on the UI
 * thread.
 */
public class H5CallBackImpl {

    static final String JS_NAME = "TAHandler";

    private final Ad ad;

    public H5CallBackImpl(Ad ad) {
        this.ad = ad;
    }

    @JavascriptInterface
    public void close() {
        runOnUi(() -> {
            BasePopupView dialog = ad.getActivityDialog();
            if (dialog != null && dialog.isShow()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the reward page; the reward popup shows once the page has loaded.
     */
    @JavascriptInterface
    public void openReward(String url) {
        runOnUi(() -> {
            BasePopupView dialog = ad.getRewardDialog();
            if (dialog instanceof AdRewardDialog && ad.getRewardWebView() != null) {
                ((AdRewardDialog) dialog).setPrepareShow(true);
                ad.getRewardWebView().loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void openMyPrize(String url) {
        runOnUi(() -> {
            BasePopupView dialog = ad.getMyPrizeDialog();
            if (dialog instanceof AdMyPrizeDialog) {
                WebView webView = ((AdMyPrizeDialog) dialog).getAdWebView();
                webView.loadUrl(url);
                dialog.show();
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        Activity activity = ad.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
