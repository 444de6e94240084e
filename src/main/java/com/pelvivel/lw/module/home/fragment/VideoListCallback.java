/*
 * Handles the home video list request for one category. A "0000" response is wrapped in a
 * HomeVideoData tagged with the fragment's categroyId and this request's pull-refresh and
 * load-more flags, then posted on the default EventBus. Any other code, a null parse, a malformed
 * body or a network failure calls requestFailed with the same flags. Pull-refresh bodies are also
 * cached per category in shared preferences.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.module.home.model.HomeResponse;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class VideoListCallback extends HttpCallback {

    final VideoListFragment videoListFragment;

    /**
     * Used here only for logging.
     */
    final List dataList;

    final boolean pullRefresh;

    final boolean loadMore;



    VideoListCallback(VideoListFragment fragment, List list, boolean pullRefresh, boolean loadMore) {
        this.videoListFragment = fragment;
        this.dataList = list;
        this.pullRefresh = pullRefresh;
        this.loadMore = loadMore;
    }

    @Override
    public void onFailed(Exception e) {
        // The fragment is told of the failure before the superclass handler runs.
        this.videoListFragment.requestFailed(pullRefresh, loadMore);
        super.onFailed(e);
    }

    @Override
    public void onResult(String body, String url) {
        try {
            // dataList may be null, so it is logged only when present.
            if (dataList != null) {
                LogUtils2.logDebug(this.videoListFragment.TAG, this.videoListFragment.categroyId + "grand---->" + this.dataList.toString());
            }
            LogUtils2.logDebug(this.videoListFragment.TAG, this.videoListFragment.categroyId + "老王数据currentPage---->" + this.videoListFragment.randomPage + "grand--->" + body);
            HomeResponse homeResponse = GsonUtils.fromJson(body, HomeResponse.class);
            // The code check is null-safe: a response without a code goes to requestFailed like a
            // wrong code.
            if (homeResponse != null && homeResponse.code != null && homeResponse.code.equals("0000")) {
                HomeVideoData homeVideoData = new HomeVideoData();
                // categroyId is read from the fragment when the response arrives, not stored with
                // the request.
                homeVideoData.setCategoryId(this.videoListFragment.categroyId);
                homeVideoData.setHomeVideoList(homeResponse.data);
                homeVideoData.setPullRefresh(pullRefresh);
                homeVideoData.setLoadMore(loadMore);
                // Only pull-refresh responses are cached, under "home_cache_data" plus the
                // category id, so category 5 uses key "home_cache_data5"; load-more pages never
                // overwrite the cache.
                if (pullRefresh) {
                    SharedPrefUtils.putValue(LwVideoApp.getInstance(), "home_cache_data" + videoListFragment.categroyId, body);
                }
                LogUtils2.logDebug(this.videoListFragment.TAG, "老王数据个数--->" + homeResponse.data.size());
                EventBus.getDefault().post(homeVideoData);
                LogUtils2.logDebug(this.videoListFragment.TAG, this.videoListFragment.categroyId + "start----request--end--media->" + System.currentTimeMillis());
            } else {
                this.videoListFragment.requestFailed(pullRefresh, loadMore);
            }
        } catch (JsonSyntaxException e) {
            // A malformed body is reported as a failure with the same flags as any other error.
            this.videoListFragment.requestFailed(pullRefresh, loadMore);
        }
    }
}
