package com.pelvivel.lw.module.mine.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Keeps the Enter key from acting inside the feedback field.
 */
class FeedBackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedBackActivity feedBackActivity;

    FeedBackEditorActionListener(FeedBackActivity feedBackActivity) {
        this.feedBackActivity = feedBackActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Swallow the enter key; soft keyboard actions come without a key event
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Returning true consumes it.
            return true;
        }
        // Other keys and IME actions get default handling.
        return false;
    }
}
