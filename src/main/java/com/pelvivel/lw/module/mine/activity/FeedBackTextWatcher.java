/*
 * Keeps the feedback character counter in step with the text. It shows the current length over a
 * fixed 140, so 23 characters display "23/140".
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity feedBackActivity;

    FeedBackTextWatcher(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence counts as empty and shows "0/140". The watcher only displays the count
        // and does not limit the input.
        if (charSequence == null) {
            this.feedBackActivity.mTv_count.setText("0/140");
        } else {
            this.feedBackActivity.mTv_count.setText(charSequence.length() + "/140");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
