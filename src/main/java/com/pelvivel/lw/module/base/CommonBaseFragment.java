package com.pelvivel.lw.module.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment built in steps: the view from getLayoutResId(), then bindParam with the arguments,
 * setupView and initData. findViewById looks in the fragment's own view.
 */
public abstract class CommonBaseFragment extends Fragment {
    private View mRootView;

    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when there are no arguments, so setupView must not depend on bindParam having
        // run.
        if (getArguments() != null) {
            bindParam(getArguments());
        }
        setupView();
        initData();
    }

    /**
     * Reads the arguments; runs only when the fragment was given some.
     */
    protected void bindParam(Bundle bundle) {
    }

    protected void setupView() {
    }

    protected void initData() {
    }

    /**
     * Before onCreateView mRootView is null, so this throws if called then.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }
}
