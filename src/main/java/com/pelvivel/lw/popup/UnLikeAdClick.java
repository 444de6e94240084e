/*
 * Click handler for the ad popup's unLike button that passes the ad position fixed at construction
 * to unLikeAd.
 */
package com.pelvivel.lw.popup;

import android.view.View;

final class UnLikeAdClick implements View.OnClickListener {

    final AdPopupListener listener;
    final int position;

    UnLikeAdClick(AdPopupListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.unLikeAd(position);
    }

}
