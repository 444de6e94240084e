/*
 * Click handler for the more popup's wx_pyq icon that calls onWxPyqShare with no position.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class WxPyqShareClick implements View.OnClickListener {

    final MoreActionListener listener;

    WxPyqShareClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onWxPyqShare();
    }

}
