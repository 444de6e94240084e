/*
 * Removes the disliked item from the adapter's data, but only when the chosen FilterWord has a
 * name.
 */
package com.pelvivel.lw.module.home.adapter;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.pelvivel.lw.module.widget.HomeDislikeDialog;
import com.pelvivel.lw.util.LogUtils2;

class DislikeRemoveListener implements HomeDislikeDialog.OnDislikeItemClick {

    final int position;
    final VideoRecyclerViewAdapter adapter;

    DislikeRemoveListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter, int position) {
        this.adapter = videoRecyclerViewAdapter;
        this.position = position;
    }

    @Override
    public void onItemClick(FilterWord filterWord) {
        LogUtils2.logDebug(adapter.TAG, " onItemClick------>ad");
        // The range check makes a stale position that is now outside the list a no-op instead of a
        // failed removal.
        if (filterWord.getName() != null && position >= 0
                && position < adapter.data.size()) {
            adapter.data.remove(position);
            adapter.notifyItemRemoved(position);
            // Rebinding the tail keeps later items in step after the shift. For example, with 10
            // items, removing index 3 leaves 9 and refreshes 9 - 3 = 6 items starting at index 3.
            adapter.notifyItemRangeChanged(position, adapter.data.size() - position);
        }
    }
}
