// Stand-in for the Huomeng (hmob) ad SDK's floating ad.
package com.selbevik.hmsdk.ads.floating;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.selbevik.hmsdk.HMAdActivity;
import com.selbevik.hmsdk.action.AdActionHandler;
import com.selbevik.hmsdk.ads.AdError;
import com.selbevik.hmsdk.config.ApiConfig;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A floating ad icon for a placement, shown in the view the app gives. The answer comes on the
 * main thread: a plain ad made from the request, or an error for a placement id that is not
 * positive. A tap sends the click tracking, tells the listener and opens the ad page in
 * HMAdActivity. No network is used.
 */
public class HMFloating {

    public static final int ERROR_INVALID_PLACEMENT = 1001;

    private final Activity activity;
    private final int placementId;
    private final FloatingListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView view;
    private boolean exposed;

    public HMFloating(Activity activity, int placementId, FloatingListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Loads the ad and shows it in the given view; the display tracking is sent once.
     */
    public void show(ImageView floatingView) {
        view = floatingView;
        handler.post(() -> {
            if (placementId <= 0) {
                listener.onNoAD(new AdError(ERROR_INVALID_PLACEMENT, "placementId无效:" + placementId));
                return;
            }
            String base = ApiConfig.AD_HOST + "hm_floating_" + placementId;
            listener.onADReceived();
            floatingView.setContentDescription("火盟广告 " + placementId);
            floatingView.setOnClickListener(v -> {
                AdActionHandler.sendTrackingUrls(Collections.singletonList(base + "/click"));
                listener.onADClicked();
                HMAdActivity.loadUrl(activity, base + ".html", null, false, new ArrayList<>(), false);
            });
            floatingView.setVisibility(View.VISIBLE);
            if (!exposed) {
                exposed = true;
                AdActionHandler.sendTrackingUrls(Collections.singletonList(base + "/display"));
                listener.onADExposure();
            }
        });
    }

    /**
     * Takes the ad off the screen.
     */
    public void hide() {
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
