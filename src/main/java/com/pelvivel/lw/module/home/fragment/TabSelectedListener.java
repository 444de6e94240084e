/*
 * Restyles tab headers and re-selects pages: a tab that loses selection gets its unselected look,
 * and reselecting a tab posts EventMessage(3, 3) and jumps the view pager to that tab. Selecting a
 * tab does nothing here.
 */
package com.pelvivel.lw.module.home.fragment;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.EventMessage;

import org.greenrobot.eventbus.EventBus;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeFragment homeFragment;

    TabSelectedListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Rebuilds the holder from the tab's custom view, hiding its indicator and setting its title to 15 sp.
        this.homeFragment.holder = this.homeFragment.new TabHolder(tab.getCustomView());
        this.homeFragment.holder.indicator.setVisibility(View.GONE);
        this.homeFragment.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        EventBus.getDefault().post(new EventMessage(3, 3));
        // Passing false moves to the page without the smooth-scroll animation.
        this.homeFragment.viewPager.setCurrentItem(tab.getPosition(), false);
    }
}
