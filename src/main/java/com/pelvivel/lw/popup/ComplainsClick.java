/*
 * Click handler that forwards a tap on the complaints row to the listener's onComplains.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class ComplainsClick implements View.OnClickListener {

    final MoreActionListener listener;

    ComplainsClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onComplains();
    }

}
