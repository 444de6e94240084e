package com.pelvivel.lw.listener;

/**
 * 由调用者实现的绑定及启停回调
 *
 */
public abstract  class ListItemBinder<T> {
    /**
     * Subclasses must implement onSuccess, start and stop; there is no default behaviour.
     */
    public abstract void onSuccess(T t);
    public abstract void start();
    public abstract void stop();

}
