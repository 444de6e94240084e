/*
 * Click handler for the share popup's wx_pyq icon that passes the position captured at
 * construction to sharePYQ.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class SharePyqClick implements View.OnClickListener {

    final ShareActionListener listener;
    final int position;

    SharePyqClick(ShareActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.sharePYQ(position);
    }

}
