/*
 * Puts back the video rows that an ad row folded away: it removes the row at unfoldPosition,
 * inserts mediaList into items, refreshes the whole list, then clears mediaList and resets
 * unfoldPosition to -1, so further taps do nothing until a new fold fills them again.
 */
package com.pelvivel.lw.module.home.adapter;

import android.view.View;

import com.pelvivel.lw.module.home.model.CommonBean;

class UndoAdRemoveClickListener implements View.OnClickListener{

    final VideoInfoAdapter2 adapter;

    UndoAdRemoveClickListener(VideoInfoAdapter2 adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.unfoldPosition != -1 && adapter.mediaList != null &&adapter.mediaList.size() > 0) {
            adapter.items.remove(adapter.unfoldPosition);
            // If the row just before the removed one is a CommonBean, the videos go in ahead of
            // it; with unfoldPosition 5 and a CommonBean at index 4, they are inserted starting at
            // index 4.
            if(adapter.items.get(adapter.unfoldPosition-1) instanceof CommonBean){
                adapter.items.addAll(adapter.unfoldPosition-1, adapter.mediaList);
            }else {
                adapter.items.addAll(adapter.unfoldPosition, adapter.mediaList);
            }

            adapter.notifyDataSetChanged();
            adapter.mediaList.clear();
            adapter.unfoldPosition = -1;

            adapter.activity.upLoadNiuData(false);
        }
    }
}
