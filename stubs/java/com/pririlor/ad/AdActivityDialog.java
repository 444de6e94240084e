// Stand-in for the Tuia ad SDK's activity popup.
package com.pririlor.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * Full-screen popup holding the activity page's web view (id ad_webView).
 */
public class AdActivityDialog extends BasePopupView {

    public AdActivityDialog(Activity activity, AdWebView webView) {
        super(activity);
        webView.setId(R.id.ad_webView);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        ((FrameLayout) getPopupContentView()).addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
