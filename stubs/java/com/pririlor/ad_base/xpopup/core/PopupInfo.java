// Stand-in for the XPopup library vendored in the Tuia ad SDK: a popup's settings.
package com.pririlor.ad_base.xpopup.core;

import com.pririlor.ad_base.xpopup.interfaces.XPopupCallback;

/**
 * What XPopup.Builder sets on a popup.
 */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean hasShadowBg = true;
    public boolean isRequestFocus = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public XPopupCallback xPopupCallback;
}
