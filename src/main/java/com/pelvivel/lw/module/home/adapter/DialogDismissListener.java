/*
 * When the dialog is dismissed, calls cancle() on the OnAdPauseCancleListener given at
 * construction. If that listener is null, dismissal does nothing here.
 */
package com.pelvivel.lw.module.home.adapter;

import android.content.DialogInterface;

import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final OnAdPauseCancleListener listener;
    final VideoRecyclerViewAdapter adapter;

    DialogDismissListener(VideoRecyclerViewAdapter adapter,
                                 OnAdPauseCancleListener onAdPauseCancleListener) {
        this.adapter = adapter;
        this.listener = onAdPauseCancleListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            this.listener.cancle();
        }
    }

}
