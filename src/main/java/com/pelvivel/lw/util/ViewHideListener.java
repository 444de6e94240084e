/*
 * Attached by ViewToggler's collapse animation. Once the height reaches 0 it sets the view GONE,
 * which the next toggle checks when choosing to expand.
 */
package com.pelvivel.lw.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewHideListener extends AnimatorListenerAdapter {
    final ViewToggler viewToggler;
    final View view;
    ViewHideListener(ViewToggler viewToggler, View view) {
        this.viewToggler = viewToggler;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
