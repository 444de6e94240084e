package com.pelvivel.lw.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelvivel.lw.module.widget.ProgressLoadingDialog;

/**
 * Screen built in steps: the layout from getLayoutResId(), then handIntent with the start intent,
 * setupView and initLogic. It also holds the loading dialog and adds fragments under their
 * class's simple name.
 */
public abstract class CommonBaseActivity extends BaseActivity {
    private ProgressLoadingDialog mLoadingDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so handIntent, setupView and initLogic can all find views.
        setContentView(getLayoutResId());
        handIntent(getIntent());
        setupView();
        initLogic();
    }

    /**
     * Reads the start intent before any view is set up.
     */
    protected void handIntent(Intent intent) {
    }

    protected void setupView() {
    }

    protected void initLogic() {
    }

    public void showLoadingDialog() {
        // Created on first use and reused; calling this while it is showing does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressLoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void addFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment, false);
    }

    /**
     * With addToBackStack the fragment lies over the ones below it, and Back pops it off again.
     */
    protected void addFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        // The simple name is the tag, so two fragments of one class share one tag.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets this run after onSaveInstanceState without throwing, but the
        // change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, so the dialog does not outlive its window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
