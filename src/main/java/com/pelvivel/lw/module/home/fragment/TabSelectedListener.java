package com.pelvivel.lw.module.home.fragment;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;

import com.pelvivel.lw.ijkPlayer.EventMessage;

import org.greenrobot.eventbus.EventBus;

class TabSelectedListener implements TabLayout.b_2 {
    final HomeFragment homeFragment;

    TabSelectedListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void a(TabLayout.f tab) {

    }

    @Override
    public void b(TabLayout.f tab) {
        // Rebuilds the holder from tab.a(), hiding its indicator and setting its title to 15 sp.
        this.homeFragment.holder = this.homeFragment.new TabViewHolder(tab.a());
        this.homeFragment.holder.tabIndicator.setVisibility(View.GONE);
        this.homeFragment.holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void c(TabLayout.f tab) {
        EventBus.getDefault().post(new EventMessage(3, 3));
        // Switches the pager without smooth scrolling after EventMessage(3, 3) is posted; the
        // pager's page change listeners then run.
        this.homeFragment.viewPager.setCurrentItem(tab.c(), false);
    }
}
