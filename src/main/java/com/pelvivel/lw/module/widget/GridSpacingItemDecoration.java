/*
 * Spaces RecyclerView grid cells evenly by working out each item's offsets from its column, which
 * is its adapter position modulo spanCount. This assumes every item takes one span. With
 * includeEdge, the outer edges and the first row's top also get the full spacing; without it,
 * spacing goes only between cells.
 */
package com.pelvivel.lw.module.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;    //区域块间距
    private boolean includeEdge;    //是否在边界留出间距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if(includeEdge){
            // Example with spanCount 3 and spacing 30. Column 0 gets left 30 and right 10; column
            // 1 gets 20 and 20; column 2 gets 10 and 30. Each inner gap sums to 30, and both outer
            // edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if(position < spanCount){
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }else{
            // Same grid without edges: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
            // gets 20 and 0. Inner gaps stay 30, edges are 0, and only rows after the first get a
            // top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if(position >= spanCount){
                outRect.top = spacing;
            }
        }
    }

}
