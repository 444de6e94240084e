// Stand-in for the Huomeng (hmob) ad SDK's native ad listener.
package com.selbevik.hmsdk.ads.nativ;

import com.selbevik.hmsdk.ads.AdError;
import com.selbevik.hmsdk.entity.NativeResource;

import java.util.List;

public interface NativeListener {
    void onADReceived(List<NativeResource> list);

    void onNoAD(AdError error);

    /**
     * A click on an ad; the argument is the ad's action type.
     */
    void onXXListener(int type);
}
