package com.pelvivel.lw.module.base;

/**
 * Marker for the views a presenter reports to; the screens implement their own view interface.
 */
public interface BaseView {
}
