package com.pelvivel.lw.module.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvivel.lw.module.widget.rollviewpager.HintView;

/**
 * Row of page marks whose shapes the subclass draws: makeFocusDrawable for the current page and
 * makeNormalDrawable for the others.
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] mDots = new ImageView[0];
    private Drawable mFocusDrawable;
    private Drawable mNormalDrawable;
    /**
     * This is the index of the dot now drawn with the focus drawable.
     */
    private int mLastPosition;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity);
        // This matches dot 0 being drawn focused below.
        mLastPosition = 0;
        // The drawables are made anew on each build. One instance of each is shared by all the
        // dots.
        mFocusDrawable = makeFocusDrawable();
        mNormalDrawable = makeNormalDrawable();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        mDots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            mDots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mDots[i].setImageDrawable(i == 0 ? mFocusDrawable : mNormalDrawable);
            addView(mDots[i], params);
        }
    }

    @Override
    public void setCurrent(int current) {
        // Indexes outside the dots are ignored, including any call made while there are none.
        if (current < 0 || current >= mDots.length) {
            return;
        }
        // Only the old and new dots change. When they are the same dot, it ends up focused.
        mDots[mLastPosition].setImageDrawable(mNormalDrawable);
        mDots[current].setImageDrawable(mFocusDrawable);
        mLastPosition = current;
    }
}
