/*
 * Builds the two indicator shapes that a ShapeHintView draws for a banner pager. The current page
 * gets a rounded bar 15dp wide and 8dp tall in color_FFFFFF. Every other page gets an 8dp square
 * in color_80FFFFFF. Each call creates a new GradientDrawable from the resources.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.pelvivel.lw.module.widget.rollviewpager.hintview.ShapeHintView;
import com.pelvivel.qukan.video.R;

class CreativeCenterHintView extends ShapeHintView {
    final CreativeCenterActivity creativeCenter;

    CreativeCenterHintView(CreativeCenterActivity creativeCenterActivity, Context context) {
        super(context);
        this.creativeCenter = creativeCenterActivity;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.color_FFFFFF));
        // The dimension is cast to int first, so a fractional pixel size such as 16.5 becomes a
        // 16px radius.
        gradientDrawable.setCornerRadius((float) ((int) getResources().getDimension(R.dimen.dimen_8dp)));
        gradientDrawable.setSize((int) getResources().getDimension(R.dimen.dimen_15dp),
                (int) getResources().getDimension(R.dimen.dimen_8dp));
        return gradientDrawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.color_80FFFFFF));
        gradientDrawable.setCornerRadius((float) ((int) getResources().getDimension(R.dimen.dimen_8dp)));
        // Both sides equal the 8dp corner radius, so this shape renders as a circle.
        gradientDrawable.setSize((int) getResources().getDimension(R.dimen.dimen_8dp),
                (int) getResources().getDimension(R.dimen.dimen_8dp));
        return gradientDrawable;
    }
}
