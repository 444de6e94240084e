/*
 * Ties the examine banner pager's visibility to a banner load. The pager is hidden when the load
 * starts and when it stops. On success the pager is made visible and the list is submitted to
 * mExamineBannerAdapter.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.listener.ListItemBinder;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;

import java.util.ArrayList;

class ExamineBannerCallback extends ListItemBinder<ArrayList<CmGameConfigData>> {
    final CreativeCenterActivity creativeCenter;

    ExamineBannerCallback(CreativeCenterActivity creativeCenterActivity) {
        this.creativeCenter = creativeCenterActivity;
    }

    @Override
    public void start() {
        // Hidden first, so that no stale banners show while the load runs.
        this.creativeCenter.mExaminePager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ArrayList<CmGameConfigData> banners) {
        // The pager is shown before the adapter gets the list.
        this.creativeCenter.mExaminePager.setVisibility(View.VISIBLE);
        this.creativeCenter.mExamineBannerAdapter.submit(banners);
    }

    @Override
    public void stop() {
        this.creativeCenter.mExaminePager.setVisibility(View.GONE);
    }
}
