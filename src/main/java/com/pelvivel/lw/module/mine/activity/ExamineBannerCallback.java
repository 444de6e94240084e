package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.listener.ListItemBinder;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;

import java.util.ArrayList;

/**
 * The examine banner pager is hidden while loading and after stopping. It is shown only once data
 * arrives.
 */
class ExamineBannerCallback extends ListItemBinder<ArrayList<CmGameConfigData>> {
    final CreativeCenterActivity creativeCenter;

    ExamineBannerCallback(CreativeCenterActivity creativeCenterActivity) {
        this.creativeCenter = creativeCenterActivity;
    }

    @Override
    public void start() {
        // 8 is View.GONE.
        this.creativeCenter.mExaminePager.setVisibility(8);
    }

    @Override
    public void onSuccess(ArrayList<CmGameConfigData> arrayList) {
        // 0 is View.VISIBLE. The pager is shown before the adapter gets the list.
        this.creativeCenter.mExaminePager.setVisibility(0);
        this.creativeCenter.mExamineBannerAdapter.submit(arrayList);
    }

    @Override
    public void stop() {
        this.creativeCenter.mExaminePager.setVisibility(8);
    }
}
