// Stand-in for the Pangle (TT) SDK's native ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One plain ad made from the request: title and text name the slot, one image on the local
 * host, and an interaction type (landing page for even positions, download for odd ones). Views
 * registered for interaction report the show and their clicks to the listener.
 */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final Context context;
    final String slotId;
    final int position;
    private final int interactionType;
    private final List<TTImage> imageList = new ArrayList<>();
    private Activity downloadActivity;
    private boolean shown;

    TTNativeAd(Context context, AdSlot slot, int position) {
        this.context = context;
        this.slotId = slot.getCodeId();
        this.position = position;
        this.interactionType = position % 2 == 0 ? TTAdConstant.INTERACTION_TYPE_LANDING_PAGE
                : TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        int width = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 690;
        int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 388;
        imageList.add(new TTImage(width, height, imageUrl("")));
    }

    String imageUrl(String suffix) {
        return com.pelvivel.lw.constants.RequestConstants.BASE_URL_CONFIG + "/files/ad_" + slotId + suffix + ".png";
    }

    public String getTitle() {
        return "广告 " + slotId + " #" + (position + 1);
    }

    public String getDescription() {
        return "广告位 " + slotId + " 的第 " + (position + 1) + " 条广告";
    }

    public String getSource() {
        return "穿山甲";
    }

    public int getInteractionType() {
        return interactionType;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public TTImage getIcon() {
        return new TTImage(100, 100, imageUrl("_icon"));
    }

    /**
     * An empty bitmap, where the SDK gives the ad platform's logo.
     */
    public Bitmap getAdLogo() {
        return Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.downloadActivity = activity;
    }

    /**
     * Clicks on clickViews go to onAdClicked and on creativeViews to onAdCreativeClick; once the
     * container is on screen onAdShow is called, once per ad.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdCreativeClick(v, this);
                    }
                    onCreativeClick();
                });
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            new Handler(Looper.getMainLooper()).post(() -> reportShow(listener));
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    reportShow(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void reportShow(AdInteractionListener listener) {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(this);
        }
    }

    /**
     * A creative click on a download ad starts the download; see TTFeedAd.
     */
    void onCreativeClick() {
    }
}
