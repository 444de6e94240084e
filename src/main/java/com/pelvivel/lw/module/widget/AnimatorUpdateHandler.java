package com.pelvivel.lw.module.widget;

import android.animation.ValueAnimator;

/**
 * Moves CircleProgressBar's ring to each animated value and redraws it.
 */
class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    final CircleProgressBar progressBar;

    AnimatorUpdateHandler(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator such as ValueAnimator.ofInt; a float one throws
        // ClassCastException.
        progressBar.currentValue = (int) animation.getAnimatedValue();
        progressBar.invalidate();
    }
}
