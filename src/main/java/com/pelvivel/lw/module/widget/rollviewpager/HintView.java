package com.pelvivel.lw.module.widget.rollviewpager;

/**
 * Page hint shown over a RollPagerView: built for a page count, then told the current page.
 */
public interface HintView {

    /**
     * length is the real page count and may be 0.
     */
    void initView(int length, int gravity);

    /**
     * current is a real index, from 0 up to length - 1.
     */
    void setCurrent(int current);
}
