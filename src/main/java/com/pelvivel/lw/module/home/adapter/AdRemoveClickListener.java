/*
 * Removes an ad row when its remove control is tapped, but only when the adapter has a click
 * listener, which is told through removeAd before the row is dropped at the position captured when
 * this listener was built.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

class AdRemoveClickListener implements View.OnClickListener{

    final VideoInfoAdapter2 adapter;
    final int position;

    AdRemoveClickListener(VideoInfoAdapter2 adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.removeAd();
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one shift up by one, so only they are refreshed; removing
            // position 3 of 10 leaves 9 items and refreshes positions 3 to 8, while removing the
            // last row skips this step.
            if (position != adapter.items.size()) {
                adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
            }
        }
    }
}
