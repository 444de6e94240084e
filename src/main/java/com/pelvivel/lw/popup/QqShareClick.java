/*
 * Click handler that forwards a tap on the more popup's QQ icon to onQQShare.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class QqShareClick implements View.OnClickListener {

    final MoreActionListener listener;

    QqShareClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onQQShare();
    }

}
