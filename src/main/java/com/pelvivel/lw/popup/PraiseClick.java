/*
 * Click handler that forwards a tap on the praise row to the listener's onPraise.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class PraiseClick implements View.OnClickListener {

    final MoreActionListener listener;

    PraiseClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onPraise();
    }

}
