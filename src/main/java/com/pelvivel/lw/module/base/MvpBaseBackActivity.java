package com.pelvivel.lw.module.base;

import android.os.Bundle;

/**
 * MvpBaseActivity for secondary screens, closed by swiping from the left edge.
 */
public abstract class MvpBaseBackActivity<V extends BaseView, P> extends MvpBaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the whole base setup, including creating the presenter.
        setSwipeBackEnable(true);
    }
}
