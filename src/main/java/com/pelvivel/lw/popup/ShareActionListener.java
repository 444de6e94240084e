/*
 * Receives share-popup actions, each tagged with the item position except cancle.
 */
package com.pelvivel.lw.popup;

public interface ShareActionListener {

    void shareWX(int position);

    void sharePYQ(int position);

    void shareQQ(int position);

    void copyLink(int position);

    void cancle();

}
