/*
 * Click handler for the more popup's wx_share icon that calls onWXShare with no position.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class WxShareClick implements View.OnClickListener {

    final MoreActionListener listener;

    WxShareClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onWXShare();
    }

}
