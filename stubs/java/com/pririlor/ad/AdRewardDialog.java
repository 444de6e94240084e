// Stand-in for the Tuia ad SDK's reward (coupon) popup.
package com.pririlor.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * Popup holding the reward page's web view (id ad_webView) and a back button that closes it.
 * prepareShow marks a reward page that is loading and shows once loaded.
 */
public class AdRewardDialog extends BasePopupView {

    private final TextView back;
    private boolean prepareShow;

    public AdRewardDialog(Activity activity, AdWebView webView) {
        super(activity);
        FrameLayout content = (FrameLayout) getPopupContentView();
        webView.setId(R.id.ad_webView);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        content.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        back = new TextView(activity);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setBackgroundColor(Color.parseColor("#99000000"));
        back.setPadding(24, 12, 24, 12);
        back.setOnClickListener(v -> dismiss());
        content.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    public BasePopupView show() {
        back.setVisibility(View.VISIBLE);
        return super.show();
    }

    public View getBack() {
        return back;
    }

    public void setPrepareShow(boolean prepareShow) {
        this.prepareShow = prepareShow;
    }

    public boolean isPrepareShow() {
        return prepareShow;
    }
}
