// Stand-in for the Pangle (TT) SDK's full-screen (draw) video feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A feed ad that brings its own view for the vertical video pager.
 */
public class TTDrawFeedAd extends TTFeedAd {

    /**
     * Only stored: the SDK lets a tap pause the video and shows this icon.
     */
    private boolean canInterruptVideoPlay;
    private Bitmap pauseIcon;
    private int pauseIconSize;
    private View adView;

    TTDrawFeedAd(Context context, AdSlot slot, int position) {
        super(context, slot, position);
    }

    /**
     * The ad's own view: a dark page with the title; the same view on every call.
     */
    public View getAdView() {
        if (adView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundColor(Color.DKGRAY);
            TextView title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setText(getTitle());
            frame.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            adView = frame;
        }
        return adView;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }

    public void setPauseIcon(Bitmap icon, int size) {
        this.pauseIcon = icon;
        this.pauseIconSize = size;
    }
}
