/*
 * Handles a click on an ad's dislike button. If the HomeDislikeDialog already holds data, that
 * dialog is shown so a reason can be picked there. Otherwise, the adapter's ad popup for this
 * position is shown instead.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.util.LogUtils2;

class DislikeButtonClickListener implements View.OnClickListener {

    final HomeDislikeDialog dialog;
    final int position;
    final VideoRecyclerViewAdapter adapter;

    DislikeButtonClickListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter,
                                      HomeDislikeDialog homeDislikeDialog, int position) {
        this.adapter = videoRecyclerViewAdapter;
        this.dialog = homeDislikeDialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LogUtils2.logDebug(adapter.TAG, " onItemClick------>ad4");
        if (dialog.getData() != null) {
            LogUtils2.logDebug(adapter.TAG, " onItemClick------>ad5");
            dialog.show();
        } else {
            adapter.showAdPopupWindow(position, null);
        }
    }
}
