package com.pelvivel.lw.module.base;

/**
 * Presenter base. The screen attaches itself as mView when it creates the presenter, and the
 * presenter's listeners report results to it.
 */
public class BasePresenterImpl<V extends BaseView> {
    /**
     * Null until attachView runs; nothing here ever clears it.
     */
    public V mView;

    public void attachView(V view) {
        this.mView = view;
    }
}
