package com.pelvivel.lw.module.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter: the view is inflated from getLayoutResource() and bound, then the
 * presenter is created and initData() runs.
 */
public abstract class MvpBaseFragment<V extends BaseView, P> extends Fragment {
    public String TAG = getClass().getSimpleName();
    public P mPresenter;
    private Unbinder mUnbinder;

    public abstract int getLayoutResource();

    /**
     * May return null when the fragment has no presenter.
     */
    public abstract Object createPresenter();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so the bindings can be undone in onDestroyView, as the fragment outlives its view.
        mUnbinder = ButterKnife.bind(this, view);
        // Created again each time the view is recreated, e.g. when the fragment returns from the
        // back stack.
        mPresenter = (P) createPresenter();
        if (mPresenter instanceof BasePresenterImpl && this instanceof BaseView) {
            ((BasePresenterImpl<BaseView>) mPresenter).attachView((BaseView) this);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs onViewCreated to have run first; before that mUnbinder is null.
        mUnbinder.unbind();
    }
}
