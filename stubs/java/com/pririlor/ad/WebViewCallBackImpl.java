// Stand-in for the Tuia ad SDK's page-load callback.
package com.pririlor.ad;

import android.webkit.WebView;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * Page events of an Ad's web views: a finished or failed page takes the loading popup away, and
 * a finished reward page shows the reward popup prepared for it.
 */
public class WebViewCallBackImpl {

    private final Ad ad;

    public WebViewCallBackImpl(Ad ad) {
        this.ad = ad;
    }

    public void onPageFinished(WebView view, String url) {
        dismissLoading();
        BasePopupView rewardDialog = ad.getRewardDialog();
        if (view == ad.getRewardWebView() && rewardDialog instanceof AdRewardDialog
                && ((AdRewardDialog) rewardDialog).isPrepareShow() && !rewardDialog.isShow()) {
            rewardDialog.show();
        }
    }

    public void onReceivedError(WebView view) {
        dismissLoading();
    }

    private void dismissLoading() {
        BasePopupView loading = ad.getLoadingDialog();
        if (loading != null && loading.isShow()) {
            loading.dismiss();
        }
    }
}
