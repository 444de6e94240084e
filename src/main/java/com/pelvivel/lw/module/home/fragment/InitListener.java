package com.pelvivel.lw.module.home.fragment;

import com.pririlor.ad.DefaultAdCallBack;

/**
 * Callback of the home Tuia ad. Close events do nothing here; show events keep the default
 * handling.
 */
class InitListener extends DefaultAdCallBack {
    final HomeFragment homeFragment;

    InitListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    /**
     * Both close callbacks are empty and skip super, so the base class's close handling never runs
     * for this ad.
     */
    @Override
    public void onActivityClose() {
    }

    @Override
    public void onRewardClose() {
    }

    /**
     * The show callbacks only defer to the base class.
     */
    @Override
    public void onActivityShow() {
        super.onActivityShow();
    }

    @Override
    public void onRewardShow() {
        super.onRewardShow();
    }
}
