/*
 * On each page selection it moves the tab highlight from currentIndex to the new page, stops any
 * playing video, records a tracking event and posts the previous label on the EventBus. It then
 * updates the fragment's current label, category id and position to match the new page.
 */
package com.pelvivel.lw.module.home.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.niuData.NiuBuriedManager;

import org.greenrobot.eventbus.EventBus;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;

    TabPageChangeListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("homeActivity", position + "");
        // Order matters: the old tab is unhighlighted before currentIndex is overwritten,
        // otherwise the old index would be lost.
        this.homeFragment.changeTabContent(this.homeFragment.currentIndex, false);
        this.homeFragment.currentIndex = position;
        this.homeFragment.changeTabContent(this.homeFragment.currentIndex, true);
        VideoViewManager.instance().stopPlayback();
        if (this.homeFragment.categoryBeans != null && this.homeFragment.categoryBeans.get(position) != null && this.homeFragment.categoryBeans.get(position).getLabel() != null) {
            // Category id 10000 gets its own click event; other categories report position plus 2
            // as the page, so page 0 reports homepage_2.
            if (this.homeFragment.categoryBeans.get(position).getCcategoryId() != 10000) {
                NiuBuriedManager.getInstance().trackClickEvent("click_10", "homepage_" + (position + 2),  this.homeFragment.categoryBeans.get(position).getLabel(), "", "切换分类");
            } else {
                NiuBuriedManager.getInstance().trackClickEvent("click_107", "首页-小游戏频道");
            }
        }
        // mPriorLabel is posted before it is overwritten, so the event carries the label of the
        // page being left.
        EventBus.getDefault().post(new CategoryBean(this.homeFragment.mPriorLabel));
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
        // Unlike the guarded block above, these lines need categoryBeans to hold a non-null entry
        // at position.
        this.homeFragment.mPriorLabel = this.homeFragment.categoryBeans.get(position).getLabel();
        this.homeFragment.categoryId=this.homeFragment.categoryBeans.get(position).getCcategoryId();
        // The same plus-2 offset as the tracking page name, so position 3 is stored as 5.
        this.homeFragment.mPriorPosition = position + 2;


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
