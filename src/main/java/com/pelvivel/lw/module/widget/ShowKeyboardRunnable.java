package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard on InputCommentDialog's field once it has focus.
 */
class ShowKeyboardRunnable implements Runnable {
    final InputCommentDialog dialog;

    ShowKeyboardRunnable(InputCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Run after the field has focus; SHOW_IMPLICIT is a request the system may ignore without
        // it.
        InputMethodManager inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(dialog.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
