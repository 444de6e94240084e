/*
 * Opens the dislike dialog for an item when the dialog has data to show. Without data, it falls
 * back to the adapter's ad popup for the same position, with a null second argument.
 */
package com.pelvivel.lw.lockscreen;

import android.view.View;

import com.pelvivel.lw.module.widget.HomeDislikeDialog;

class DislikeClickListener implements View.OnClickListener {
    final VideoFlowAdapter adapter;
    final HomeDislikeDialog dialog;
    final int position;

    DislikeClickListener(VideoFlowAdapter adapter, HomeDislikeDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (dialog.getData() != null)
            dialog.show();
        else {
            adapter.showAdPopupWindow(position, null);
        }
    }
}
