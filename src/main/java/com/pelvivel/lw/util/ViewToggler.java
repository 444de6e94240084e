/*
 * Expands and collapses a view by animating its layout height. toggle checks the view's
 * visibility. A visible view is animated from its current height to 0 and then hidden by
 * ViewHideListener. Otherwise the view is made visible and animated from 0 to the fixed height
 * computed at creation, with each step applied by ViewHeightUpdateListener.
 */
package com.pelvivel.lw.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

//在需要向下层View变形的地方,进行下层的动画
public class ViewToggler {

    private View targetView;
    private int heightPx;

    private ViewToggler(Context context, View targetView, int heightInDp) {
        this.targetView = targetView;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: 45 dp at density 1.5 is 67.5, and adding 0.5 before
        // truncation gives 68.
        heightPx = (int) (heightInDp * scale + 0.5);
    }

    public static ViewToggler create(Context context, View targetView, int heightInDp) {
        return new ViewToggler(context, targetView, heightInDp);
    }

    //view的展开动画
    private void expand(View view) {
        view.setVisibility(View.VISIBLE);
        // start animation to show the view
        ValueAnimator va = createHeightAnimator(view, 0, heightPx);
        // No duration is set, so ValueAnimator's default duration applies to both expanding and
        // collapsing.
        va.start();
    }

    public void toggle() {
        if (targetView.getVisibility() == View.VISIBLE) {
            collapse(targetView);
        } else {
            expand(targetView);
        }
    }

    //view的收缩动画
    private void collapse(View view) {
        // start animation to hide the view
        ValueAnimator va = createHeightAnimator(view, view.getHeight(), 0);
        va.addListener(new ViewHideListener(this, view));
        va.start();
    }

    //view的高度变化动画
    private ValueAnimator createHeightAnimator(View view, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.addUpdateListener(new ViewHeightUpdateListener(this, view));
        return va;
    }
}
