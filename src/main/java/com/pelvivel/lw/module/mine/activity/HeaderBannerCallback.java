/*
 * Ties the header banner pager's visibility to a banner load. The pager is hidden on start and on
 * stop. On success it becomes visible and the list goes to mHeaderBannerAdapter.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.listener.ListItemBinder;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;

import java.util.ArrayList;

class HeaderBannerCallback extends ListItemBinder<ArrayList<CmGameConfigData>> {
    final CreativeCenterActivity creativeCenter;

    HeaderBannerCallback(CreativeCenterActivity creativeCenterActivity) {
        this.creativeCenter = creativeCenterActivity;
    }

    @Override
    public void start() {
        this.creativeCenter.mHeaderPager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ArrayList<CmGameConfigData> banners) {
        // Made visible before submit, as the examine banner does, so the adapter fills a shown
        // pager.
        this.creativeCenter.mHeaderPager.setVisibility(View.VISIBLE);
        this.creativeCenter.mHeaderBannerAdapter.submit(banners);
    }

    @Override
    public void stop() {
        this.creativeCenter.mHeaderPager.setVisibility(View.GONE);
    }
}
