/*
 * Relays child attach and detach events of a ViewPagerLayoutManager to its page listener. Nothing
 * is sent while that listener is null.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewPager布局管理器附加状态处理器
 */
class ViewPagerAttachHandler implements RecyclerView.OnChildAttachStateChangeListener {
    
    final ViewPagerLayoutManager manager;
    
    ViewPagerAttachHandler(ViewPagerLayoutManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onChildViewAttachedToWindow(View view) {
        // onInitComplete fires, with the page's adapter position, whenever the attached child is
        // the only one, as on the first layout.
        if (manager.mOnViewPagerListener != null && manager.getChildCount() == 1) {
            manager.mOnViewPagerListener.onInitComplete(manager.getPosition(view));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The sign of mDrift picks the flag for onPageRelease: zero or above passes true, negative
        // passes false.
        if (manager.mDrift >= 0) {
            if (manager.mOnViewPagerListener != null)
                manager.mOnViewPagerListener.onPageRelease(true, manager.getPosition(view));
        } else {
            if (manager.mOnViewPagerListener != null)
                manager.mOnViewPagerListener.onPageRelease(false, manager.getPosition(view));
        }
    }
}
