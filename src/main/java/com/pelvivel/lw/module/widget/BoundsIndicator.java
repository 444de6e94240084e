package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of round dots under a ViewPager, one per page, the current page's dot filled white and the
 * others half transparent. setRoundCount gives the number of pages.
 */
public class BoundsIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mRoundCount;
    private int mCurrent;

    public BoundsIndicator(Context context) {
        this(context, null);
    }

    public BoundsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 3 dp radius and 6 dp gap, turned into pixels by screen density.
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    /**
     * Follows the pager's page changes from now on.
     */
    public void attach2ViewPage(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Modulo maps a looping pager's large positions onto a dot: position 7 with 3 dots
                // lights dot 1.
                mCurrent = mRoundCount > 0 ? position % mRoundCount : 0;
                invalidate();
            }
        });
        // Takes the current page now, since onPageSelected fires only on later changes.
        mCurrent = viewPager.getCurrentItem();
    }

    public void setRoundCount(int count) {
        mRoundCount = count;
        // A smaller count resets the highlight so it stays on a drawn dot.
        if (mCurrent >= count) {
            mCurrent = 0;
        }
        // The width depends on the count, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots and n-1 gaps: 3 dots at density 2 give 3*12 + 2*12 = 60 px, plus padding.
        int width = (int) (mRoundCount * 2 * mRadius + Math.max(0, mRoundCount - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mRoundCount * 2 * mRadius + Math.max(0, mRoundCount - 1) * mSpacing;
        // Centers the row in the view; x starts at the first dot's center.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mRoundCount; i++) {
            // 0x80FFFFFF is white at half alpha.
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
