/*
 * On click, asks the adapter to show its ad popup for the stored item position, passing null as
 * the second argument.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

class AdPopupClickListener implements View.OnClickListener {

    final int position;
    final VideoRecyclerViewAdapter adapter;

    AdPopupClickListener(VideoRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showAdPopupWindow(position, null);
    }
}
