// Stand-in for the XPopup library vendored in the Tuia ad SDK: popup show/dismiss callback.
package com.pririlor.ad_base.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
