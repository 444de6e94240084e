/*
 * Click handler for the share popup's wx_share icon that passes the position captured at
 * construction to shareWX.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class ShareWxClick implements View.OnClickListener {

    final ShareActionListener listener;
    final int position;

    ShareWxClick(ShareActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.shareWX(position);
    }

}
