/*
 * Forwards a popup's dismissal to the listener given at construction by calling its cancle method.
 * With a null listener, dismissal does nothing here.
 */
package com.pelvivel.lw.lockscreen;

import android.widget.PopupWindow;

import com.pelvivel.lw.ijkPlayer.listener.OnAdPauseCancleListener;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoFlowAdapter adapter;
    final OnAdPauseCancleListener listener;

    PopupDismissListener(VideoFlowAdapter adapter, OnAdPauseCancleListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.cancle();
        }
    }
}
