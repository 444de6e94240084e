/*
 * Closing the dialog calls cancle on the given OnAdPauseCancleListener; with a null listener,
 * dismissal does nothing.
 */
package com.pelvivel.lw.lockscreen;

import android.content.DialogInterface;

import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;

class AdDismissListener implements DialogInterface.OnDismissListener {
    final VideoFlowAdapter adapter;
    final OnAdPauseCancleListener listener;

    AdDismissListener(VideoFlowAdapter adapter, OnAdPauseCancleListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(listener != null) {
            listener.cancle();
        }
    }
}
