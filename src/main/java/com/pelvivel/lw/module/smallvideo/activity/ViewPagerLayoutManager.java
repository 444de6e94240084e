package com.pelvivel.lw.module.smallvideo.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays out full-screen pages that snap one at a time, like a vertical ViewPager. When a scroll
 * settles, the page left on screen is reported through OnViewPagerListener.onPageSelected.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private RecyclerView mRecyclerView;
    OnViewPagerListener mOnViewPagerListener;
    /**
     * Last scroll delta: positive towards later pages, negative towards earlier ones.
     */
    int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout is false, so position 0 is the first page at the top or left.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attached once per list: the snap helper refuses a second fling listener.
        if (mRecyclerView != view) {
            mRecyclerView = view;
            mPagerSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(new ViewPagerAttachHandler(this));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // This reports only once scrolling stops, so a fling across several pages gives one
        // callback, for the page it lands on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            // findSnapView returns null when no child is laid out, as in an empty list; nothing is
            // reported then.
            if (snapView != null) {
                int position = getPosition(snapView);
                // isBottom marks the last item, e.g. position 9 of 10 items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the latest delta is kept, so mDrift's sign gives the direction of the most recent
        // step, not of the whole scroll.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
