/*
 * Click handler for the share popup's QQ icon that passes the position captured at construction to
 * shareQQ.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class ShareQqClick implements View.OnClickListener {

    final ShareActionListener listener;
    final int position;

    ShareQqClick(ShareActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.shareQQ(position);
    }

}
