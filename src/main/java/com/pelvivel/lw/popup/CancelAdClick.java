/*
 * Click handler that forwards a tap to the ad listener's cancel without dismissing the popup
 * itself.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class CancelAdClick implements View.OnClickListener {

    final AdPopupListener listener;

    CancelAdClick(AdPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.cancel();
    }

}
