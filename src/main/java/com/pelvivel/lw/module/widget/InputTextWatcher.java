package com.pelvivel.lw.module.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables InputCommentDialog's send button only while the field holds text.
 */
class InputTextWatcher implements TextWatcher {
    final InputCommentDialog dialog;

    InputTextWatcher(InputCommentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only the final text matters, so the other callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // isEmpty checks length only, so text of just spaces enables sending.
        dialog.sendTextBtn.setEnabled(!TextUtils.isEmpty(s));
    }
}
