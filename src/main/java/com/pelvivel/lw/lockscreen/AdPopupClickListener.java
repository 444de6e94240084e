/*
 * Opens the adapter's ad popup for the stored position when the view is clicked, passing null as
 * the popup's second argument.
 */
package com.pelvivel.lw.lockscreen;

import android.view.View;

class AdPopupClickListener implements View.OnClickListener {
    final VideoFlowAdapter adapter;
    final int position;

    AdPopupClickListener(VideoFlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showAdPopupWindow(position, null);
    }
}
