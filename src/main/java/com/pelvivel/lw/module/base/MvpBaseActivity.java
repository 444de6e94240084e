package com.pelvivel.lw.module.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Screen with a presenter: onCreate sets the layout from getLayoutResource(), binds the views
 * and creates the presenter, which gets this screen as its view, before the subclass goes on.
 */
public abstract class MvpBaseActivity<V extends BaseView, P> extends BaseActivity {
    public String TAG = getClass().getSimpleName();
    public P mPresenter;

    public abstract int getLayoutResource();

    /**
     * May return null when the screen has no presenter.
     */
    public abstract Object createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Bound after setContentView, since ButterKnife looks the views up in that layout.
        ButterKnife.bind(this);
        mPresenter = (P) createPresenter();
        // Attaches only when both sides fit; a null presenter or a screen that is no BaseView
        // stays unattached.
        if (mPresenter instanceof BasePresenterImpl && this instanceof BaseView) {
            ((BasePresenterImpl<BaseView>) mPresenter).attachView((BaseView) this);
        }
    }
}
