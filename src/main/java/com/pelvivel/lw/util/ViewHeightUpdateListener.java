/*
 * Frame listener for the height animators built by ViewToggler: on each update it writes the
 * animator's current value into the view's layout height, so the view grows or shrinks frame by
 * frame.
 */
package com.pelvivel.lw.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewToggler viewToggler;
    final View view;

    ViewHeightUpdateListener(ViewToggler viewToggler, View view) {
        this.viewToggler = viewToggler;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator made with ValueAnimator.ofInt, whose animated values are
        // Integers.
        final int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = val;
        view.setLayoutParams(layoutParams);
    }
}
