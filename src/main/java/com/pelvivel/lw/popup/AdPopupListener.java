/*
 * Receives the ad popup's choices: hiding the ad at a position, or cancelling.
 */
package com.pelvivel.lw.popup;

public interface AdPopupListener {

    void unLikeAd(int position);

    void cancel();

}
