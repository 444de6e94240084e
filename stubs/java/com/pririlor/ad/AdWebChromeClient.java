// Stand-in for the Tuia ad SDK's web chrome client.
package com.pririlor.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pririlor.ad_base.util.AdLogUtils;

/**
 * Logs the load progress of an Ad's page.
 */
public class AdWebChromeClient extends WebChromeClient {

    private final Ad ad;

    public AdWebChromeClient(Ad ad) {
        this.ad = ad;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        AdLogUtils.vTag("AdWebChromeClient", ad.getSlotId() + " progress " + newProgress);
    }
}
