// Stand-in for the XPopup library vendored in the Tuia ad SDK: the loading popup.
package com.pririlor.ad_base.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pririlor.ad_base.xpopup.core.BasePopupView;

/**
 * A spinner with a line of text, centred.
 */
public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Context context, String title) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.parseColor("#CC000000"));
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(title);
        box.addView(text);
        ((FrameLayout) getPopupContentView()).addView(box, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
