/*
 * Calls cancle() on the given OnAdPauseCancleListener when the popup window closes. With a null
 * listener, closing the popup does nothing here.
 */
package com.pelvivel.lw.module.home.adapter;

import android.widget.PopupWindow;

import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final OnAdPauseCancleListener listener;
    final VideoRecyclerViewAdapter adapter;

    PopupDismissListener(VideoRecyclerViewAdapter adapter,
                                OnAdPauseCancleListener onAdPauseCancleListener) {
        this.adapter = adapter;
        this.listener = onAdPauseCancleListener;
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            this.listener.cancle();
        }
    }
}
