/*
 * Listener for floating ad events that only writes each event to the log under the tag
 * "FloatingActivity". It keeps the fragment but never reads or changes it.
 */
package com.pelvivel.lw.module.smallvideo.fragment;

import android.util.Log;

import com.selbevik.hmsdk.ads.AdError;
import com.selbevik.hmsdk.ads.floating.FloatingListener;

class SmallVideoAdListener implements FloatingListener {
    final SmallVideoFragment fragment;
    SmallVideoAdListener(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onADClicked() {
        Log.i("FloatingActivity", "onADClicked");
    }

    @Override
    public void onADExposure() {
        Log.i("FloatingActivity", "onADExposure");
    }

    @Override
    public void onADReceived() {
        Log.i("FloatingActivity", "onADReceived");
    }

    @Override
    public void onNoAD(AdError adError) {
        // The error message of a failed ad load is logged at error level, and nothing else
        // happens.
        Log.e("FloatingActivity", adError.getErrorMessage());
    }
}
