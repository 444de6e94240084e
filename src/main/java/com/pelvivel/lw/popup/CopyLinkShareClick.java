/*
 * Click handler for the share popup's copy-link icon that passes the item position fixed at
 * construction to copyLink.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class CopyLinkShareClick implements View.OnClickListener {

    final ShareActionListener listener;
    final int position;

    CopyLinkShareClick(ShareActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.copyLink(position);
    }

}
