package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvivel.lw.util.LogUtils2;

/**
 * LinearLayoutManager for lists whose data changes between a notify and the next layout (rows
 * removed by dislike, pages added by load more): RecyclerView's inconsistency error is logged
 * instead of crashing, and the next layout pass catches up.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught. Any other error from the layout pass still
            // propagates to the RecyclerView.
            LogUtils2.logError("WrapContentLinearLayoutManager", "layout error:" + e.getMessage());
        }
    }
}
