package com.pelvivel.lw.module.smallvideo.fragment;

import android.support.v7.widget.GridLayoutManager;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * The load-more footer spans both columns of the grid; covers take one each.
 */
class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BaseRecyclerAdapter adapter;

    FooterSpanSizeLookup(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // 2 must equal the grid's span count; with more columns the footer would no longer fill
        // its row.
        return adapter.getItemViewType(position) == BaseRecyclerAdapter.TYPE_FOOTER ? 2 : 1;
    }
}
