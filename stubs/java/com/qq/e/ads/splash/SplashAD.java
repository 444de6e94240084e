// Stand-in for the GDT SDK's splash ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad shown in the given container: it presents, is exposed, ticks down once a second
 * through onADTick and then dismisses; the skip view dismisses it at once. An empty position id
 * gives onNoAD. No network is used.
 */
public class SplashAD {

    /**
     * The error the SDK gives for a request without a position id.
     */
    public static final int ERROR_CODE_EMPTY_POS = 4001;
    static final long SHOW_MS = 5000;
    static final long TICK_MS = 1000;

    private final Activity activity;
    private final View skipContainer;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    /**
     * Stored but never read in this stub. In the GDT SDK it is the longest time to wait for the ad
     * to be fetched.
     */
    private final int fetchDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener,
                    int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_CODE_EMPTY_POS, "posId is empty"));
                return;
            }
            TextView adView = new TextView(activity);
            adView.setText("开屏广告 " + posId);
            adView.setTextColor(Color.BLACK);
            adView.setBackgroundColor(Color.WHITE);
            adView.setGravity(Gravity.CENTER);
            adView.setOnClickListener(v -> listener.onADClicked());
            container.removeAllViews();
            container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> dismiss());
            }
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MS);
        });
    }

    private void tick(long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - TICK_MS), TICK_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
