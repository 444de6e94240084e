// Stand-in for the XPopup library vendored in the Tuia ad SDK: the popup builder.
package com.pririlor.ad_base.xpopup;

import android.content.Context;

import com.pririlor.ad_base.xpopup.core.BasePopupView;
import com.pririlor.ad_base.xpopup.core.PopupInfo;
import com.pririlor.ad_base.xpopup.impl.LoadingPopupView;
import com.pririlor.ad_base.xpopup.interfaces.XPopupCallback;

public class XPopup {

    private XPopup() {
    }

    /**
     * Collects the settings, then hands them to the popup it builds.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        /**
         * This setting and enableDrag, autoOpenSoftInput and moveUpToKeyboard are only stored
         * here, and no view in this stub reads them. XPopup acts on each of them.
         */
        public Builder autoDismiss(boolean value) {
            popupInfo.autoDismiss = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            popupInfo.isRequestFocus = value;
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            popupInfo.moveUpToKeyboard = value;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView asLoading(String title) {
            return asCustom(new LoadingPopupView(context, title));
        }
    }
}
