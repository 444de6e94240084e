/*
 * Receives the complaint reasons chosen in the complaints popup as one string.
 */
package com.pelvivel.lw.popup;

public interface ComplainItemListener {

    void onComplainsItem(String complainsReason);

}
