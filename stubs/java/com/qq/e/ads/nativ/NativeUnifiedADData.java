// Stand-in for the GDT SDK's native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * One plain ad made from the request: title and text name the position, one image on the local
 * host; odd positions are app (download) ads. Bound views report exposure and clicks to the
 * event listener.
 */
public class NativeUnifiedADData {

    /**
     * App states as getAppStatus gives them.
     */
    public static final int APP_STATUS_NOT_INSTALLED = 0;
    public static final int APP_STATUS_DOWNLOADING = 4;
    public static final int APP_STATUS_DOWNLOADED = 8;

    private final String posId;
    private final int position;
    private int appStatus = APP_STATUS_NOT_INSTALLED;
    private NativeADEventListener eventListener;
    private boolean exposed;

    NativeUnifiedADData(String posId, int position) {
        this.posId = posId;
        this.position = position;
    }

    public String getTitle() {
        return "广告 " + posId + " #" + (position + 1);
    }

    public String getDesc() {
        return "广告位 " + posId + " 的第 " + (position + 1) + " 条广告";
    }

    public String getImgUrl() {
        return com.pelvivel.lw.constants.RequestConstants.BASE_URL_CONFIG + "/files/ad_" + posId + ".png";
    }

    public String getIconUrl() {
        return com.pelvivel.lw.constants.RequestConstants.BASE_URL_CONFIG + "/files/ad_" + posId + "_icon.png";
    }

    public boolean isAppAd() {
        return position % 2 == 1;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public String getCTAText() {
        return isAppAd() ? "立即下载" : "查看详情";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Clicks on the clickable views go to onADClicked (an app ad then starts downloading and
     * reports onADStatusChanged); once the container is on screen onADExposed is called, once
     * per ad.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> onClick());
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            new Handler(Looper.getMainLooper()).post(this::onExposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void onExposed() {
        if (!exposed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    private void onClick() {
        if (eventListener != null) {
            eventListener.onADClicked();
        }
        if (isAppAd() && appStatus == APP_STATUS_NOT_INSTALLED) {
            // The status stays at downloading here, because nothing moves it on to
            // APP_STATUS_DOWNLOADED. The GDT SDK reports that state through onADStatusChanged once
            // the download finishes.
            appStatus = APP_STATUS_DOWNLOADING;
            if (eventListener != null) {
                eventListener.onADStatusChanged();
            }
        }
    }
}
