// Stand-in for the Huomeng (hmob) ad SDK's floating ad listener.
package com.selbevik.hmsdk.ads.floating;

import com.selbevik.hmsdk.ads.AdError;

public interface FloatingListener {
    void onADClicked();

    void onADExposure();

    void onADReceived();

    void onNoAD(AdError error);
}
