/*
 * Click handler that forwards a tap on the copy-link icon to the listener's onCopyLink.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class CopyLinkClick implements View.OnClickListener {

    final MoreActionListener listener;

    CopyLinkClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCopyLink();
    }

}
