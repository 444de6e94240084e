package com.pelvivel.lw.module.widget;

import android.app.Dialog;
import android.content.Context;

import com.pelvivel.qukan.video.R;

/**
 * Small "loading" box with a spinner shown while a request runs. Back closes it, a touch outside
 * does not.
 */
public class ProgressLoadingDialog extends Dialog {

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.ProgressLoadingDialog);
        setContentView(R.layout.dialog_progress_loading);
        // Cancelable stays at the Dialog default, which lets back close it.
        setCanceledOnTouchOutside(false);
    }
}
