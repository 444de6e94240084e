/*
 * Click handler that closes its popup through HomePopupWindow.dismiss, including the call that
 * passes 1.0 to setWindowAlpha.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class DismissClick implements View.OnClickListener {

    final HomePopupWindow popup;

    DismissClick(HomePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
