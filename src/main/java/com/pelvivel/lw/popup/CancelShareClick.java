/*
 * Click handler that forwards a tap to the share listener's cancle without dismissing the popup
 * itself.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class CancelShareClick implements View.OnClickListener {

    final ShareActionListener listener;

    CancelShareClick(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.cancle();
    }

}
