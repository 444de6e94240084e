/*
 * Click handler that forwards a tap on the collect row to the listener's onCollect.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class CollectClick implements View.OnClickListener {

    final MoreActionListener listener;

    CollectClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCollect();
    }

}
