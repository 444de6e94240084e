/*
 * Passes a tap on a game row to GameAdapter's click listener, along with the holder, position and
 * CmGameConfigData captured when the row was bound. The listener is looked up when the tap
 * happens, so with none set the tap does nothing.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvivel.lw.module.mine.model.CmGameConfigData;

class GameItemClickListener implements View.OnClickListener {
    final GameAdapter adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * Fixed when the listener is created; if rows move before a tap, this can differ from the
     * holder's current position.
     */
    final int position;
    final CmGameConfigData data;

    GameItemClickListener(GameAdapter adapter, RecyclerView.ViewHolder holder, int position, CmGameConfigData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(holder, position, data);
        }
    }
}
