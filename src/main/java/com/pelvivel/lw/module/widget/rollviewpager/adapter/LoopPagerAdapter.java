package com.pelvivel.lw.module.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.lw.module.widget.rollviewpager.RollPagerView;

/**
 * Pager adapter that repeats its pages without end: with more than one page the count is huge
 * and each position maps to position % getRealCount(). A data change rebuilds every page and
 * resets the pager and its hint.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mRollPagerView = viewPager;
    }

    public abstract int getRealCount();

    /**
     * Makes the page for a real position, below getRealCount().
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        // With 0 or 1 page the real count is kept, so a single page can't be swiped into copies of
        // itself. More pages give Integer.MAX_VALUE positions.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is only reached when getCount() > 0, so getRealCount() is not 0 here.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // This runs after the super call, so the pager already sees the new count when it is
        // reset.
        mRollPagerView.onDataChanged();
    }
}
