/*
 * Shows one category's video feed in a pull-to-refresh list, mixes feed ads into it at configured
 * positions, and reports which rows were on screen. A refresh or load-more goes through
 * getDaGuanData and getMediaList to a recommendation request. Results, including failures posted
 * by requestFailed, come back as HomeVideoData events to getVideoList, which may first load ads
 * before dealWithHomeVideo merges videos and ads into data through getMulityData. Every event is
 * checked against categroyId, because all instances receive it; when offline with nothing loaded,
 * the list falls back to a cached response.
 */
package com.pelvivel.lw.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.headerview.RefreshHeaderView;
import com.andview.refreshview.listener.OnRefreshListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.home.adapter.VideoRecyclerViewAdapter;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.module.home.model.GeekAdBean;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.HomeResponse;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.module.home.model.VideoListUpateData;
import com.pelvivel.lw.module.widget.WrapContentLinearLayoutManager;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
    final String TAG = VideoListFragment.class.getSimpleName();
    private View rootView;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    /**
     * Set to false while a refresh was requested by an EventMessage of type 1; refreshData,
     * startRefresh and endRefresh then post type-3 messages, and endRefresh, or a refresh that
     * fails to start, sets it back to true.
     */
    private boolean isAuto = true;
    /**
     * The rows given to the adapter in init and setData: HomeMedia videos mixed with ad objects;
     * onCreate replaces it with a fresh list before init runs.
     */
    List<Object> data = new ArrayList<>();
    private VideoRecyclerViewAdapter mediaAdapter;
    private Handler handler = new Handler();
    private boolean isRecommend;
    private String mLabel = "推荐";
    /**
     * Used in every tracking call as the page name "homepage_" + mPage_id.
     */
    private int mPage_id = 2;
    /**
     * 分类id
     */
    int categroyId;
    private boolean popupWindow;
    /**
     * Page number sent with each recommendation request; onCreate sets it to a random 0–999, and
     * it rises by one after each non-empty page, whether from a refresh or a load-more.
     */
    int randomPage = 0;
    /**
     * Set by getMediaList to whether media codes came with the request.
     */
    private boolean daGuanIsSuccess = false;
    /**
     * setParam starts the first refresh only when isInit and isVisible are true and isLoadOver is
     * still false, then sets isLoadOver so that this happens once.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * Ids and titles of the HomeMedia rows seen at the last dealPosition call, kept in the same
     * order so that CommonUtils.buildJsonStrings can pair them.
     */
    List<String> showMediaIds = new ArrayList<>();
    List<String> showMediaTitles = new ArrayList<>();
    private String ads;
    int firstItemPosition = 0;
    int lastItemPosition = 0;
    boolean isUpScroll = false;
    boolean onceScroll = false;
    /**
     * 1-based row positions for ads within one page, parsed in onCreate; its length is also the
     * number of ads requested. When it is null, getVideoList skips ads.
     */
    int[] adsPosition;
    LinearLayoutManager layoutManager;
    private int adType = 1;
    private View noNetWork;
    private TextView refreshBtn;


    /**
     * Shows exactly one of the list and the no-network view.
     */
    private void checkNetWork(boolean isAvailable) {
        xRefreshView.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        noNetWork.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
    }


    /**
     * Rebuilds showMediaIds and showMediaTitles from the rows now on screen, skipping ad rows and
     * positions past the end of data. findFirstVisibleItemPosition returns -1 when nothing is laid
     * out, which leaves both lists empty.
     */
    private void dealPosition() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            LogUtils2.logDebug(TAG, mLabel + "first---postion--->" + firstPosition + "lastposition---->" + lastPosition);
            showMediaIds.clear();
            showMediaTitles.clear();
            if (firstPosition >= 0) {
                for (int i = firstPosition; i <= lastPosition; i++) {
                    if (data.size() - 1 >= i) {
                        if (data.get(i) instanceof HomeMedia) {
                            HomeMedia homeMedia = (HomeMedia) data.get(i);
                            showMediaIds.add(homeMedia.getId());
                            showMediaTitles.add(homeMedia.getTitle());
                        }
                    }
                }
            }
        }

    }

    /**
     * 处理首页的请求返回数据
     */
    final void dealWithHomeVideo(HomeVideoData homeVideoData, List<TTFeedAd> feedlist, List<NativeUnifiedADData> adDataList, List<GeekAdBean> geekAdList) {
        // Results for another category, or results that arrive before init has bound the views,
        // are dropped.
        if (homeVideoData == null || homeVideoData.getCategoryId() != categroyId || xRefreshView == null) {
            return;
        }
        boolean ispullRefresh = homeVideoData.isPullRefresh();
        // A non-empty page: a refresh replaces all rows, a load-more appends them.
        if (data != null && homeVideoData.getHomeVideoList() != null && homeVideoData.getHomeVideoList().size() > 0) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setLabel(mLabel);
            if (ispullRefresh) {
                data.clear();
                data.addAll(getMulityData(homeVideoData, feedlist, adDataList, geekAdList));
                if (mediaAdapter != null) {
                    // Along with the rows, the adapter gets the page counter and the number of ad
                    // slots.
                    mediaAdapter.setData(data, randomPage, adsPosition != null ? adsPosition.length : 0);
                }
                xRefreshView.stopRefresh();
                categoryBean.setRefresh(true);
            } else {
                // Example: with 20 rows shown and 13 new rows merged (10 videos, 3 ads), start is
                // 20 and count is 13, so rows 20–32 are announced as inserted.
                int start = data.size();
                data.addAll(getMulityData(homeVideoData, feedlist, adDataList, geekAdList));
                xRefreshView.stopLoadMore();
                int count = data.size() - start;
                if (count > 0 && mediaAdapter != null) {
                    mediaAdapter.notifyItemRangeInserted(start, count);
                    mediaAdapter.notifyItemRangeChanged(start, count);
                }
                categoryBean.setLoadMore(true);
            }
            // buriedCategorid receives this bean and reports the visible rows as a refresh or
            // load-more click.
            EventBus.getDefault().post(categoryBean);
            // The page counter moves on only after a non-empty page, so an empty or failed page is
            // asked for again next time.
            randomPage++;
        } else {
            if (ispullRefresh) {
                xRefreshView.stopRefresh();
                //如果无网,展示离线数据
                if (getHomeData() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (data != null) {
                        data.clear();
                        data.addAll(getHomeData().data);
                    }
                    if (mediaAdapter != null) {
                        mediaAdapter.setData(data, randomPage, adsPosition != null ? adsPosition.length : 0);
                    }
                }
                // With no rows at all, the no-network view replaces the list; its retry button
                // goes to onClick.
                if (data != null && data.size() != 0) {
                    checkNetWork(true);
                } else {
                    checkNetWork(false);
                }
            } else {
                xRefreshView.stopLoadMore();
            }
        }

    }

    /**
     * Starts loading a page. When offline it posts the failure through requestFailed and shows a
     * toast instead of sending a request; otherwise it calls getMediaList with no media codes, so
     * daGuanIsSuccess ends up false.
     */
    final void getDaGuanData(boolean isPullRefresh, boolean isLoadMore) {
        if (getActivity() == null) {
            return;
        }
        //判断,只要断网,就读取离线数据
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            requestFailed(isPullRefresh, isLoadMore);
            LogUtils2.logDebug(TAG, "getCacheData");
            if (isPullRefresh) {
                xRefreshView.stopRefresh();
            }
            ToastUtils.showSuccessToast("当前网络不可用,请检查网络连接状况");
            return;
        }
        LogUtils2.logDebug(TAG, categroyId + "start----request-->" + System.currentTimeMillis());
        getMediaList("", null, isPullRefresh, isLoadMore);
    }

    final void getGeekAd(HomeVideoData homeVideoData, int adCount) {

        // Asks for 8 ads; GeekAdCallback gets adCount and the pending page so that it can carry on
        // with them.
        BusinessRequest.getGeekAd(8, new GeekAdCallback(this, adCount, homeVideoData));
    }


    /**
     * Reads this category's cached response, stored under "home_cache_data" + categroyId; an empty
     * value gives null, and anything else is parsed as HomeResponse JSON.
     */
    private HomeResponse getHomeData() {
        Object homeCacheData = SharedPrefUtils.getValue(LwVideoApp.getInstance(), "home_cache_data" + categroyId, "");
        if (!TextUtils.isEmpty((String) homeCacheData)) {
            return GsonUtils.fromJson((String) homeCacheData, HomeResponse.class);
        }
        return null;
    }

    private void getMediaList(String dataCode, List<String> ttMediaCodes, boolean isPullRefresh, boolean isLoadMore) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // When offline it posts the failure and stops whichever spinner, refresh or load-more, is
        // running.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            requestFailed(isPullRefresh, isLoadMore);
            LogUtils2.logDebug(TAG, "getCacheData---->" + (ttMediaCodes != null ? ttMediaCodes.size() + "达观视频个数" : "by self"));
            if (isPullRefresh) {
                xRefreshView.stopRefresh();
            } else {
                xRefreshView.stopLoadMore();
            }
            return;
        }
        if (ttMediaCodes != null) {
            daGuanIsSuccess = true;
        } else {
            daGuanIsSuccess = false;
        }
        LogUtils2.logDebug(TAG, categroyId + "start----request--for--media->" + System.currentTimeMillis());
        // The recommend tab asks for category -1 instead of its own id; VideoListCallback carries
        // the media codes and the gesture flags back with the reply.
        BusinessRequest.requestRecomendationList(0, isRecommend ? -1 : categroyId, randomPage, dataCode, ttMediaCodes, new VideoListCallback(this, ttMediaCodes, isPullRefresh, isLoadMore));
    }

    /**
     * 将本地频视和广告组合成一个新的列表
     */
    private List<Object> getMulityData(HomeVideoData homeVideoData, List<TTFeedAd> nativeResponseList, List<NativeUnifiedADData> adDataList, List<GeekAdBean> geekAdList) {
        // Ads are inserted at adsPosition[i] - 1, in ascending order, so each earlier ad shifts
        // the later ones into their final 1-based positions. Example: 10 videos and positions
        // {2,8,14} put ad 0 at index 1 and ad 1 at index 7; 14 is skipped because it is larger
        // than the 10 videos.
        List<Object> multiData = new ArrayList<>();
        int videoListSize = homeVideoData.getHomeVideoList().size();
        LogUtils2.logDebug(TAG, "SIZE---->" + videoListSize);
        multiData.addAll(homeVideoData.getHomeVideoList());

        // Only one ad source is used per page, in this order: TTFeedAd, then native unified ads,
        // then geek ads.
        if (nativeResponseList != null && nativeResponseList.size() > 0) {
            for (int i = 0; i < adsPosition.length && i < nativeResponseList.size(); i++) {
                if (adsPosition[i] > 0 && adsPosition[i] <= videoListSize) {
                    multiData.add(adsPosition[i] - 1, nativeResponseList.get(i));
                    LogUtils2.logDebug(TAG, "TTfeed--->" + nativeResponseList.get(i).getAppScore() + "app size--->" + nativeResponseList.get(i).getAppSize() + "app comment num --- >" + nativeResponseList.get(i).getImageMode());
                }
            }
        } else if (adDataList != null && adDataList.size() > 0 && adsPosition.length >= adDataList.size()) {
            for (int i = 0; i < adDataList.size(); i++) {
                if (adsPosition[i] > 0 && adsPosition[i] <= videoListSize) {
                    multiData.add(adsPosition[i] - 1, adDataList.get(i));
                }
            }
        } else if (geekAdList != null && geekAdList.size() > 0) {
            for (int i = 0; i < adsPosition.length && i < geekAdList.size(); i++) {
                if (adsPosition[i] > 0 && adsPosition[i] <= videoListSize) {
                    multiData.add(adsPosition[i] - 1, geekAdList.get(i));
                    // Each inserted geek ad is reported with a position across pages. Example:
                    // with randomPage 3 and slot 8, the value sent is 3 × HOME_DEFAULT_PAGE_SIZE +
                    // 8.
                    NiuBuriedManager.getInstance().trackAdDisplayEvent("" + randomPage, "" + (randomPage * APIConfig.HOME_DEFAULT_PAGE_SIZE + adsPosition[i]), "homepage_" + mPage_id, mLabel, "YOUR_TT_CODE_ID", geekAdList.get(i).getTitle(), "穿山甲");
                }
            }
        }
        return multiData;
    }


    /***
     * 获取QQ广告
     */
    final void getQQAdList(HomeVideoData homeVideoData, boolean ispullRefresh, int adStatus) {
        LogUtils2.logDebug(TAG, "  list------>5  categoryId--->" + homeVideoData.getCategoryId() + "   ispullRefresh--->" + homeVideoData.isPullRefresh());
        String ADID = "";
        // adStatus 1 reads the main placement id and any other value reads the backup one; one ad
        // is requested per slot, and NativeAdListener gets the page and adStatus to carry on with.
        if (adStatus == 1) {
            ADID = (String) SharedPrefUtils.getValue("2_llsp_homepage_feeds_ad_id", "YOUR_GDT_PLACEMENT_ID");
        } else {
            ADID = (String) SharedPrefUtils.getValue("2_llsp_homepage_feeds_beixaun_ad_id", "YOUR_GDT_PLACEMENT_ID");
        }

        NativeUnifiedAD specialNativeUnifiedAD = new NativeUnifiedAD(getContext(), "YOUR_GDT_APP_ID", ADID, new NativeAdListener(this, homeVideoData, ispullRefresh, adStatus));
        specialNativeUnifiedAD.loadData(adsPosition.length);
    }

    /**
     * 初始化
     */
    private void init() {
        // Binds the views, sets up pull-to-refresh and load-more, and builds the adapter from the
        // current categroyId, mLabel and mPage_id. setCategroyId calls made after this point don't
        // reach the adapter.
        xRefreshView = (XRefreshView) rootView.findViewById(R.id.xrefreshview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_list);
        noNetWork = rootView.findViewById(R.id.no_network);
        refreshBtn = (TextView) rootView.findViewById(R.id.tv_try_again);
        RefreshHeaderView refreshHeadView = new RefreshHeaderView(getContext());
        xRefreshView.setCustomHeaderView(refreshHeadView);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setOnRefreshListener(this);
        xRefreshView.setPreLoadCount(9);
        refreshBtn.setOnClickListener(this);
        xRefreshView.setXRefreshViewListener(new RefreshListener(this));
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachStateListener(this));
        mediaAdapter = new VideoRecyclerViewAdapter(data, this, categroyId, mLabel, mPage_id);
        mediaAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new VideoScrollListener(this));
    }


    /**
     * adStatus 1 reads the main code id and 2 the backup one. Any other status, or an empty
     * preference, uses the default code id; one ad is requested per slot in adsPosition.
     */
    final void loadListAd(HomeVideoData homeVideoData, int adStatus) {
        String id = "";
        if (adStatus == 1) {
            id = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_ad_id", "");
        } else if (adStatus == 2) {
            id = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_beixaun_ad_id", "");
        }
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(id) ? "YOUR_TT_CODE_ID" : id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(440, 211)
                .setAdCount(adsPosition.length)
                .build();
        LogUtils2.logDebug(TAG, categroyId + "start----request--for--ad->" + System.currentTimeMillis());
        // FeedAdLoadListener gets the built AdSlot and adStatus along with the pending page.
        TTAdManagerHolder.getmTTAdNative(getContext()).loadFeedAd(adSlot, new FeedAdLoadListener(this, adStatus, homeVideoData, adSlot));
    }


    /**
     * Posts a HomeVideoData that carries only the category and the gesture flags, so that a
     * failure reaches getVideoList by the same EventBus path as a real result.
     */
    final void requestFailed(boolean ispullRefresh, boolean isLoadMore) {
        HomeVideoData homeVideoData = new HomeVideoData();
        homeVideoData.setPullRefresh(ispullRefresh);
        homeVideoData.setLoadMore(isLoadMore);
        homeVideoData.setCategoryId(categroyId);
        LogUtils2.logDebug(TAG, categroyId + "start----request--end2--media->");
        EventBus.getDefault().post(homeVideoData);
    }

    private void setParam() {
        // Called from both onCreateView and setUserVisibleHint, which can come in either order;
        // the refresh starts on whichever of them comes second.
        if (isInit && !isLoadOver && isVisible) {
            if (xRefreshView != null) {
                xRefreshView.startRefresh();
                isLoadOver = true;
            }
        }
    }

    /**
     * 上报数据
     */
    final void uploadNiuBuriedData(String clickType, String buttonName) {
        // Sends the visible rows in chunks of 30 by calling itself on the remainder. Example: 65
        // ids produce calls with 30, 30 and then 5 ids.
        if (showMediaIds.size() > 30) {
            String[] jsonStrings = CommonUtils.buildJsonStrings(showMediaIds.subList(0, 30), showMediaTitles.subList(0, 30));
            NiuBuriedManager.getInstance().trackClickEvent(clickType, "homepage_" + mPage_id, mLabel, jsonStrings[0], jsonStrings[1], buttonName);
            showMediaIds = showMediaIds.subList(30, showMediaIds.size());
            showMediaTitles = showMediaTitles.subList(30, showMediaTitles.size());
            uploadNiuBuriedData(clickType, buttonName);
        } else if (showMediaIds.size() > 0 && showMediaTitles.size() > 0) {
            String[] jsonStrings = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().trackClickEvent(clickType, "homepage_" + mPage_id, mLabel, jsonStrings[0], jsonStrings[1], buttonName);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buriedCategorid(CategoryBean categoryBean) {
        if (categoryBean == null) {
            return;
        }
        if (TextUtils.isEmpty(categoryBean.getLabel()) || TextUtils.isEmpty(mLabel)) {
            return;
        }
        if (categoryBean.getLabel().equals(mLabel)) {
            dealPosition();
            // Ids and titles must be non-empty and of equal length, because buildJsonStrings pairs
            // them by index.
            if (showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
                String[] jsonStrings = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
                LogUtils2.logDebug(TAG, mLabel + "first---postion--->" + jsonStrings[0] + jsonStrings[1]);
                if (!categoryBean.isLoadMore() && !categoryBean.isRefresh()) {
                    LogUtils2.logDebug(TAG, mLabel + "   page_Id---->" + "homepage_" + mPage_id);
                    NiuBuriedManager.getInstance().onPageEnd("homepage_" + mPage_id, mLabel, jsonStrings[0], jsonStrings[1], "页面浏览表");

                } else if (categoryBean.isRefresh()) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_6", "homepage_" + mPage_id, mLabel, jsonStrings[0], jsonStrings[1], "下划刷新");

                } else if (categoryBean.isLoadMore()) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_7", "homepage_" + mPage_id, mLabel, jsonStrings[0], jsonStrings[1], "上拉加载");

                }

            }
        }
    }

    @Override
    public void endRefresh() {
        // Only a refresh that came from an EventMessage, on a fragment visible to the user,
        // announces its end with EventMessage(3, 2).
        if (!isAuto && getUserVisibleHint()) {
            EventBus.getDefault().post(new EventMessage(3, 2));
            isAuto = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//获取视频列表信息
    public void getVideoList(HomeVideoData homeVideoData) {
        if (homeVideoData == null) {
            return;
        }
        if (categroyId != homeVideoData.getCategoryId()) {
            return;
        }
        //判断是否需要添加广告
        if (adsPosition != null && homeVideoData.getHomeVideoList() != null) {
            LogUtils2.logDebug(TAG, categroyId + "start----request-ready-ad->" + System.currentTimeMillis());
            String show = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_ad_show", "true");
            if ("true".equals(show)) {
                adType = (int) SharedPrefUtils.getValue("ad_company_type", 1);
                if (adType == 1) {
                    loadListAd(homeVideoData, 1);
                } else if (adType == 2) {
                    getQQAdList(homeVideoData, homeVideoData.isPullRefresh(), 1);
                } else {
                    dealWithHomeVideo(homeVideoData, null, null, null);
                }
            } else {
                dealWithHomeVideo(homeVideoData, null, null, null);
            }
        } else {
            dealWithHomeVideo(homeVideoData, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Retries only when the network is back; otherwise the no-network view stays.
        if (v.getId() == R.id.tv_try_again) {
            if (NetworkUtils.isNetworkAvailable(LwVideoApp.getInstance())) {
                checkNetWork(true);
                refreshData();
            } else {
                ToastUtils.showSuccessToast("网络不可用，请检查网络");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adsPosition comes from the first source that is set: a comma list in
        // llsp_homepage_feeds_ad_position, then a bracketed list in short_video_adv, then the
        // default "2,8,14".
        data = new ArrayList<>();
        EventBus.getDefault().register(this);
        ads = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_ad_position", "");
        LogUtils2.logDebug(TAG, "ads1--->" + ads);
        if (TextUtils.isEmpty(ads)) {
            ads = (String) SharedPrefUtils.getValue(getActivity(), "short_video_adv", "");
            LogUtils2.logDebug(TAG, "ads2--->" + ads);
            if (!TextUtils.isEmpty(ads)) {
                adsPosition = CommonUtils.parseBracketIntArray(ads);
            } else {
                ads = "2,8,14";
                LogUtils2.logDebug(TAG, "ads3--->" + ads);
                adsPosition = CommonUtils.parseCommaIntArray(ads);
            }
        } else {
            adsPosition = CommonUtils.parseCommaIntArray(ads);
        }
        // Random starting page in 0–999.
        randomPage = new Random().nextInt(1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_video_list, container, false);
        init();
        //设置开始刷新的参数
        isInit = true;
        setParam();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later EventBus results from reaching a destroyed fragment.
        data.clear();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(EventMessage message) {
        if (message == null) return;
        // Only the fragment visible to the user reacts, so one type-1 message refreshes one tab.
        if (!getUserVisibleHint()) return; //判断该fragment是否可见
        //接收刷新请求
        if (message.getType() == 1) {
            isAuto = false;
            refreshData();
        }
    }

    public void refreshData() {
        LogUtils2.logDebug(TAG, "refreshData");
        // startRefresh returns false when no refresh could start; isAuto is then reset, so that no
        // end message is expected.
        if (xRefreshView.startRefresh()) {
            if (!isAuto && getUserVisibleHint()) {
                EventBus.getDefault().post(new EventMessage(3, 1));
            }
        } else {
            isAuto = true;
        }
    }

    /**
     * Must be called before the view is created, because init hands these values to the adapter
     * and every event filter compares against categroyId.
     */
    public void setCategroyId(int categroyId, boolean isRecommend, String mLabel, int mPage_id) {
        LogUtils2.logDebug(TAG, "categroyId:" + categroyId + " isRecommend:" + isRecommend + " label:" + mLabel + " i:" + mPage_id);
        this.categroyId = categroyId;
        this.isRecommend = isRecommend;
        this.mLabel = mLabel;
        this.mPage_id = mPage_id;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores visibility in the field, which setParam reads; this is separate from
        // Fragment.isVisible().
        this.isVisible = isVisibleToUser;
        // 可见的,并且没有初始化完毕
        setParam();
    }

    @Override
    public void startRefresh() {
        // isVisible() here is the Fragment method, not the field set in setUserVisibleHint.
        if (!isAuto && isVisible()) {
            EventBus.getDefault().post(new EventMessage(3, 1));
        }
    }

    /**
     * 更新视频收藏次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoInfo(VideoListUpateData data) {
        if (data == null) {
            return;
        }

        if (data.getCategoryId() == categroyId) {
            int skipPosition = data.getSkipPosition();
            // skipPosition indexes data directly, so it must point at a HomeMedia row in the
            // current list.
            HomeMedia homeMedia = (HomeMedia) this.data.get(skipPosition);
            // Detail pages send no count when it is unknown; the row keeps its own then.
            if (data.getCollectNums() != null) {
                homeMedia.setHasBeenCollected(data.getCollectNums());
            }
            LogUtils2.logDebug(TAG, "updatedata----->" + data.getSkipPosition());
            // Redraws only the changed row.
            mediaAdapter.notifyItemChanged(data.getSkipPosition());
        }

    }
}
