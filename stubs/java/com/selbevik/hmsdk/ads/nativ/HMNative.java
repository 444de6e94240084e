// Stand-in for the Huomeng (hmob) ad SDK's native (text) ad loader.
package com.selbevik.hmsdk.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selbevik.hmsdk.ads.AdError;
import com.selbevik.hmsdk.config.ApiConfig;
import com.selbevik.hmsdk.entity.NativeResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads text ads for a placement. The answer comes on the main thread: count plain ads made from
 * the request, or an error for a placement id that is not positive. No network is used.
 */
public class HMNative {

    public static final int ERROR_INVALID_PLACEMENT = 1001;
    /**
     * Action type of an ad that opens its page in HMAdActivity.
     */
    static final int ACTION_WEB = 1;

    private final Context context;
    private final int placementId;
    private final NativeListener listener;

    public HMNative(Context context, int placementId, NativeListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId <= 0) {
                listener.onNoAD(new AdError(ERROR_INVALID_PLACEMENT, "placementId无效:" + placementId));
                return;
            }
            List<NativeResource> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                String base = ApiConfig.AD_HOST + "hm_" + placementId + "_" + (i + 1);
                list.add(new NativeResource("火盟广告 " + placementId + " #" + (i + 1), base + ".html", ACTION_WEB,
                        Collections.singletonList(base + "/display"), Collections.singletonList(base + "/click"),
                        listener));
            }
            listener.onADReceived(list);
        });
    }
}
