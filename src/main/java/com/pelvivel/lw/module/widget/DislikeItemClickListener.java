package com.pelvivel.lw.module.widget;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.FilterWord;

/**
 * Row click in HomeDislikeDialog: the dialog closes and the chosen reason goes to its listener.
 * The cancel row hands on a word with no name, which the listeners ignore.
 */
class DislikeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeDislikeDialog dialog;

    DislikeItemClickListener(HomeDislikeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first, so the dialog closes even when no listener is set.
        dialog.dismiss();
        if (dialog.mOnDislikeItemClick != null) {
            // The adapter must hold FilterWord items, or the cast throws.
            dialog.mOnDislikeItemClick.onItemClick((FilterWord) parent.getAdapter().getItem(position));
        }
    }
}
