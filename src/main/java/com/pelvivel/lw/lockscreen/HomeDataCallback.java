/*
 * Handles the HTTP reply for one page of home videos in the fragment's current category. A reply
 * that parses and carries code "0000" is wrapped in a HomeVideoData with the category and the
 * refresh and load-more flags. It is then posted on the default EventBus for whichever subscriber
 * renders it. A transport failure, a JSON syntax error or any other code goes to requestFailed
 * with the same two flags.
 */
package com.pelvivel.lw.lockscreen;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.module.home.model.HomeResponse;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

class HomeDataCallback extends HttpCallback {
    final VideoFlowListFragment fragment;
    final boolean refresh;
    final boolean loadMore;

    HomeDataCallback(VideoFlowListFragment videoFlowListFragment, boolean refresh, boolean loadMore) {
        this.fragment = videoFlowListFragment;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    public void onFailed(Exception e) {
        // requestFailed runs before the base class handles the exception.
        this.fragment.requestFailed(this.refresh, this.loadMore);
        super.onFailed(e);
    }

    @Override
    public void onResult(String response, String url) {
        try {
            LogUtils2.logDebug(this.fragment.TAG, this.fragment.categroyId + "阿明数据currentPage---->" + this
                    .fragment.randomPage + "grand--->" + response);
            HomeResponse newsData = GsonUtils.fromJson(response, HomeResponse.class);
            if (newsData == null || newsData.code == null || !newsData.code.equals("0000")) {
                this.fragment.requestFailed(this.refresh, this.loadMore);
                return;
            }
            HomeVideoData homeVideoData = new HomeVideoData();
            homeVideoData.setCategoryId(this.fragment.categroyId);
            homeVideoData.setHomeVideoList(newsData.data);
            homeVideoData.setPullRefresh(this.refresh);
            homeVideoData.setLoadMore(this.loadMore);
            // Only a pull-down refresh overwrites the per-category cache with the raw reply, so
            // load-more pages never replace it.
            if (this.refresh) {
                SharedPrefUtils.putValue(LwVideoApp.getInstance(), "home_cache_data" + this
                        .fragment.categroyId, response);
            }
            LogUtils2.logDebug(this.fragment.TAG, "阿明数据个数--->" + newsData.data.size());
            EventBus.getDefault().post(homeVideoData);
            LogUtils2.logDebug(this.fragment.TAG, this.fragment.categroyId + "start----request--end--media->" + System.currentTimeMillis());
        } catch (JsonSyntaxException e) {
            this.fragment.requestFailed(this.refresh, this.loadMore);
        }
    }
}
