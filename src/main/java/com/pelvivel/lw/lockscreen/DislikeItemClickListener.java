/*
 * When a dislike reason with a name is chosen, removes the feed item at the stored position from
 * the adapter's data. It then notifies the removal and the shift of the rows after it.
 */
package com.pelvivel.lw.lockscreen;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;

class DislikeItemClickListener implements HomeDislikeDialog.OnDislikeItemClick {
    final VideoFlowAdapter adapter;
    final int position;

    DislikeItemClickListener(VideoFlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(FilterWord filterWord) {
        // The position was fixed when the listener was built, so it is checked against the list's
        // current size before removing.
        if(filterWord.getName()!= null &&position >= 0&&position < adapter.data.size()) {

            adapter.data.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.data.size()-position);
        }
    }
}
