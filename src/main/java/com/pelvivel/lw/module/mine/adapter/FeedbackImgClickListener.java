/*
 * Passes a tap on a feedback row's add-image button to the adapter's OnAddImgListener if one is
 * set when the tap happens. The position is fixed when the row is bound, so a tap on row 1 reports
 * 2.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;

class FeedbackImgClickListener implements View.OnClickListener {
    final FeedbackAdapter adapter;
    final int position;

    FeedbackImgClickListener(FeedbackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.addImg(position + 1);
        }

    }
}
