/*
 * Receives each action from the more-actions popup, one method per button.
 */
package com.pelvivel.lw.popup;

public interface MoreActionListener {

    void onPraise();

    void onCollect();

    void onUnLike();

    void onComplains();

    void onWXShare();

    void onWxPyqShare();

    void onQQShare();

    void onCopyLink();

}
