package com.pelvivel.lw.module.home.adapter;

import android.view.View;

/**
 * Opens the ad popup for the captured row position, with no pause-cancel listener.
 */
class AdPopupClickListener implements View.OnClickListener {

    final int position;
    final VideoRecyclerViewAdapter adapter;

    AdPopupClickListener(VideoRecyclerViewAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.showAdPopupWindow(position, null);
    }
}
