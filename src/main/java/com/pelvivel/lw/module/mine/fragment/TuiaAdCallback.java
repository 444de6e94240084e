package com.pelvivel.lw.module.mine.fragment;

import com.pririlor.ad.DefaultAdCallBack;

/**
 * Ad callback for MineFragment that ignores activity and reward close events and passes show
 * events on to the DefaultAdCallBack behaviour.
 */
class TuiaAdCallback extends DefaultAdCallBack {
    final MineFragment fragment;

    TuiaAdCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityClose() {
    }

    @Override
    public void onRewardClose() {
    }

    @Override
    public void onActivityShow() {
        super.onActivityShow();
    }

    @Override
    public void onRewardShow() {
        super.onRewardShow();
    }
}
