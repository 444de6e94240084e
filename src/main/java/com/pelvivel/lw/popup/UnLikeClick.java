/*
 * Click handler that forwards a tap on the unLike row to the listener's onUnLike.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class UnLikeClick implements View.OnClickListener {

    final MoreActionListener listener;

    UnLikeClick(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onUnLike();
    }

}
