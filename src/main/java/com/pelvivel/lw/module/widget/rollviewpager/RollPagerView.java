package com.pelvivel.lw.module.widget.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvivel.lw.module.widget.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Banner pager that turns to the next page every play delay while it is on screen, with an
 * optional page hint along its bottom edge.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private HintView mHintView;
    private int mPlayDelay = 3000;
    /**
     * The task reschedules itself even with one page or none, so turning starts by itself once the
     * adapter grows. Only removeCallbacks in pause() stops it.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            postDelayed(this, mPlayDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The inner pager gets an id of its own so it can save and restore its state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int realCount = getRealCount();
                if (mHintView != null && realCount > 0) {
                    // Pager positions run far past the page count, and the modulo maps them back
                    // to a hint index. For example, 1073741820 % 5 = 0.
                    mHintView.setCurrent(position % realCount);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * The hint view, when it is a View, is laid along the bottom edge, centered.
     */
    public void setHintView(HintView hintView) {
        // The old hint is removed first, so replacing it never leaves two hints stacked.
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            addView((View) hintView, params);
        }
        onDataChanged();
    }

    /**
     * Milliseconds between page turns; 0 or less stops the turning.
     */
    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        resume();
    }

    public void pause() {
        removeCallbacks(mPlayTask);
    }

    public void resume() {
        // Clearing first keeps at most one turn queued, however often resume() is called.
        pause();
        // Nothing is posted while detached, because onAttachedToWindow calls resume() again.
        if (mPlayDelay > 0 && isAttachedToWindow()) {
            postDelayed(mPlayTask, mPlayDelay);
        }
    }

    /**
     * Called by LoopPagerAdapter when its data changes: the hint is rebuilt and the pager starts
     * again on the first page, far enough from 0 to be turned both ways.
     */
    public void onDataChanged() {
        int realCount = getRealCount();
        if (mHintView != null) {
            mHintView.initView(realCount, Gravity.CENTER);
        }
        if (realCount > 1) {
            // The pager starts mid-range on a multiple of realCount, so the page shown is the
            // first real one. half is 1073741823. With 5 pages, 1073741823 - 3 = 1073741820, and
            // 1073741820 % 5 = 0.
            int half = Integer.MAX_VALUE / 2;
            mViewPager.setCurrentItem(half - half % realCount, false);
        }
    }

    private int getRealCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        // A plain adapter counts its own pages.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning stops before detach, so no task keeps running for a view that is off screen.
        pause();
        super.onDetachedFromWindow();
    }
}
