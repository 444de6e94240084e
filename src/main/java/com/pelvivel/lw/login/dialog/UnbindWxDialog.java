package com.pelvivel.lw.login.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user the account is already bound to WeChat. There is no unbind request, so the only
 * button closes the dialog.
 */
public class UnbindWxDialog extends AlertDialog {

    public UnbindWxDialog(Context context) {
        super(context);
        setTitle("解绑微信");
        setMessage("当前账号已绑定微信，暂不支持解绑");
        // Only a positive button is set, so closing is all the dialog offers.
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
