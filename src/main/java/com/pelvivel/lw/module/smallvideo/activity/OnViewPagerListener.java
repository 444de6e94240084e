package com.pelvivel.lw.module.smallvideo.activity;

/**
 * Page callbacks of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page was laid out.
     */
    void onInitComplete(int position);

    /**
     * A page left the screen; isNext is true when the list moved on to a later page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list settled on a page; isBottom is true for the last one.
     */
    void onPageSelected(int position, boolean isBottom);
}
