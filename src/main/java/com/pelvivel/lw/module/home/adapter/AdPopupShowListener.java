/*
 * On click, shows the adapter's ad popup for the item position fixed at construction, with null as
 * the second argument.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

class AdPopupShowListener implements View.OnClickListener {

    final int position;
    final VideoRecyclerViewAdapter adapter;

    AdPopupShowListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, int position) {
        this.adapter = videoRecyclerViewAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showAdPopupWindow(position, null);
    }
}
