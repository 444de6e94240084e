/*
 * Shows a pull-up-to-load list of lock-screen videos for one category, with feed ads mixed in at
 * configured slots, and reports what the user saw to the tracking manager. Loading runs from init
 * through getDaGuanData to getMediaList. getVideoList receives HomeVideoData events for this
 * category and either passes them straight to dealWithHomeVideo or first requests ads through
 * loadListAd or getQQAdList. dealWithHomeVideo merges videos and ads through getMulityData into
 * the data list, advances randomPage and posts a CategoryBean, which buriedCategorid turns into
 * tracking events. setCategroyId has to run before the view is created, because init and every
 * request read the category, label and page id.
 */
package com.pelvivel.lw.lockscreen;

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
import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.HomeResponse;
import com.pelvivel.lw.module.home.model.HomeVideoData;
import com.pelvivel.lw.module.home.model.VideoListUpateData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so the refresh view reports the start and end of each refresh
 * through startRefresh and endRefresh.
 */
public class VideoFlowListFragment extends Fragment implements View.OnClickListener, OnRefreshListener {

    final String TAG = VideoFlowListFragment.class.getSimpleName();

    /**
     * True while refreshes are automatic. receiverMessage clears it for a user-requested refresh
     * so that startRefresh and endRefresh post their notices; endRefresh, or a failed
     * startRefresh, sets it back.
     */
    private boolean isAuto = true;

    private XRefreshView xRefreshView;

    private RecyclerView recyclerView;

    private VideoFlowAdapter mediaAdapter;

    /**
     * Videos (HomeMedia) and ad objects in display order. Adapter positions, dealPosition and
     * updateVideoInfo all index into this list.
     */
    List<Object> data = new ArrayList<>();

    private View rootView;

    private Handler handler = new Handler();

    /**
     * Names this tab in tracking events, and is matched against CategoryBean labels in
     * buriedCategorid.
     */
    private String mLabel = "推荐";

    //分类ID
    int categroyId;

    //是否是推荐， 此时categroyId 无效
    private boolean isRecommend;

    //确认进入页面的时候确定装在在第几页
    private int mPage_id = 2;

    LinearLayoutManager layoutManager;

    private NativeUnifiedAD mAdManager;

    private TextView refreshBtn;

    private View noNetWork;


    private String ads;

    /**
     * Ad source read from preferences in getVideoList: 1 loads TTFeedAd ads and 2 loads
     * NativeUnifiedADData ads.
     */
    private int adType;

    /**
     * 默认广告位置
     */
    private int [] adsPosition ;

    private boolean popupWindow;

    /**
     * Switches between the list and the no-network view. It is called from dealWithHomeVideo and
     * from the retry button.
     */
    private void checkNetWork(boolean isSuccess) {
        if (isSuccess) {
            xRefreshView.setVisibility(View.VISIBLE);
            noNetWork.setVisibility(View.GONE);
        } else {
            xRefreshView.setVisibility(View.GONE);
            noNetWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page number sent with each request. onCreate picks a start from 0 to 999, and
     * dealWithHomeVideo adds one after every non-empty result, so later loads ask for the
     * following pages.
     */
    int randomPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();
        EventBus.getDefault().register(this);
        // Slot positions come from the first non-empty source. First comes a comma list under
        // llsp_homepage_feeds_ad_position, then a bracketed list under short_video_adv, then the
        // default 2,8,14. They are 1-based positions within each merged batch.
        ads = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_ad_position", "");
        LogUtils2.logDebug(TAG, "ads1--->"+ads);
        if(TextUtils.isEmpty(ads)) {
            ads = (String) SharedPrefUtils.getValue(getActivity(), "short_video_adv", "");
            LogUtils2.logDebug(TAG, "ads2--->"+ads);
            if(!TextUtils.isEmpty(ads)) {

                adsPosition = CommonUtils.parseBracketIntArray(ads);
            }else {
                ads = "2,8,14";
                LogUtils2.logDebug(TAG, "ads3--->"+ads);
                adsPosition = CommonUtils.parseCommaIntArray(ads);
            }
        }else {
            adsPosition =  CommonUtils.parseCommaIntArray(ads);
        }
        randomPage = new Random().nextInt(1000);
    }

    /**
     * Set to true only when the last getMediaList call received a non-null item id list.
     */
    private boolean daGuanIsSuccess = false;


    /**
     * 初始化
     */
    private void init() {
        xRefreshView = rootView.findViewById(R.id.xrefreshview);
        recyclerView = rootView.findViewById(R.id.video_list);
        noNetWork =rootView.findViewById( R.id.no_network);
        refreshBtn = rootView.findViewById(R.id.tv_try_again);
        RefreshHeaderView headerView = new RefreshHeaderView(getContext());
        xRefreshView.setCustomHeaderView(headerView);

        // Only pull-up loading is enabled here; pull-down refresh is switched off, and refreshData
        // starts refreshes from code.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPreLoadCount(9);
        refreshBtn.setOnClickListener(this);
        xRefreshView.setXRefreshViewListener(new FlowRefreshListener(this));
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnChildAttachStateChangeListener(new VideoDetachListener(this));

        // The adapter is built from categroyId, mLabel and mPage_id, so setCategroyId must already
        // have run when onCreateView calls init.
        mediaAdapter = new VideoFlowAdapter(data, this, categroyId, mLabel, mPage_id);
        mediaAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new FlowScrollListener(this));
        // The first load counts as a pull refresh, so dealWithHomeVideo replaces the list instead
        // of appending to it.
        getDaGuanData(true, false);
    }

    /**
     * When offline, reports the failure through requestFailed, stops a pull refresh and shows a
     * toast. Otherwise it calls getMediaList with an empty request id and no item ids.
     */
    final void getDaGuanData( boolean isPullRefresh, boolean isLoadMore) {
        if (getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            requestFailed(isPullRefresh, isLoadMore);
            LogUtils2.logDebug(TAG, "getCacheData");
            if(isPullRefresh) {
             xRefreshView.stopRefresh();
            }
            ToastUtils.showSuccessToast("当前网络不可用,请检查网络连接状况");
            return ;
        }

        LogUtils2.logDebug(TAG, categroyId+"start----request-->"+ System.currentTimeMillis());
        getMediaList("", null, isPullRefresh, isLoadMore);
    }

    /**
     * Posts a HomeVideoData carrying only the two flags and the category. getVideoList in this
     * fragment subscribes to that type, so a failure is handled by the same code as a response.
     */
    final void requestFailed(boolean isPullRefresh, boolean isLoadMore) {
        HomeVideoData mediaData = new HomeVideoData();
        mediaData.setPullRefresh(isPullRefresh);
        mediaData.setLoadMore(isLoadMore);
        mediaData.setCategoryId(categroyId);
        LogUtils2.logDebug(TAG,categroyId+"start----request--end2--media->");
        EventBus.getDefault().post(mediaData);
    }

    /**
     * 获得缓存数据
     */
    private HomeResponse getHomeData() {
        // The cache is stored per category under home_cache_data plus the id, for example
        // home_cache_data5. A missing entry returns null.
        String content = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "home_cache_data" + categroyId, "");
        if (!TextUtils.isEmpty(content)) {
            HomeResponse homeResponse = GsonUtils.fromJson(content, HomeResponse.class);
            return homeResponse;
        }
        return null;
    }

    private void getMediaList(String recRequestId, List<String> itemIds, boolean isPullRefresh, boolean isLoadMore) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // When offline, it posts the failure and then stops whichever spinner matches the request:
        // refresh or load-more.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            requestFailed(isPullRefresh, isLoadMore);
            LogUtils2.logDebug(TAG, "getCacheData"+"---->"+((itemIds!=null)?(itemIds.size()+"达观视频个数"):"by self"));
            if(isPullRefresh) {
             xRefreshView.stopRefresh();
            }else {
              xRefreshView.stopLoadMore();
            }
            return ;
        }
        if(itemIds != null) {
            daGuanIsSuccess = true;
        }else {
            daGuanIsSuccess = false;
        }
        LogUtils2.logDebug(TAG, categroyId+"start----request--for--media->"+ System.currentTimeMillis());
        // Recommended tabs send -1 in place of the category id. The callback is handed this
        // fragment, the item ids and both flags.
        BusinessRequest.getLockScreenRecommendList(0, isRecommend ? -1 : categroyId, randomPage, recRequestId, itemIds, new HomeDataWithListCallback(this, itemIds, isPullRefresh, isLoadMore));
    }

    final void dealWithHomeVideo(HomeVideoData videoData, List<TTFeedAd> ttAds, List<NativeUnifiedADData> qqads ) {

        // Results for another category are ignored, and so is any call made before init has found
        // the refresh view.
        if (videoData == null||videoData.getCategoryId() != categroyId) {

            return;
        }
        if (xRefreshView == null) {
            return;
        }

        if (data != null && videoData.getHomeVideoList() != null && videoData.getHomeVideoList().size() > 0) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.setLabel(mLabel);
            // A pull refresh replaces the whole list and resets the adapter. A load-more appends
            // and notifies only the inserted range; for example, 20 items plus 22 new ones gives
            // notifyItemRangeInserted(20, 22).
            if (videoData.isPullRefresh()) {
                data.clear();
                data.addAll(getMulityData(videoData,ttAds,qqads));
                if(mediaAdapter != null) {
                    mediaAdapter.setData(data, randomPage);
                }
                xRefreshView.stopRefresh();
                categoryBean.setRefresh(true);
            } else {
                int start = data.size();
                data.addAll(getMulityData(videoData,ttAds,qqads));
                xRefreshView.stopLoadMore();
                int size = data.size() - start;
                if (size > 0) {
                    if(mediaAdapter != null) {
                        mediaAdapter.notifyItemRangeInserted(start, size);
                    }
                }
                categoryBean.setLoadMore(true);
            }
            // The flags on the CategoryBean tell buriedCategorid whether to log a refresh or a
            // load-more.
            EventBus.getDefault().post(categoryBean);

            randomPage+=1;

        }else if(videoData.isPullRefresh()){
            // An empty pull refresh falls back to the cached list only while offline. It then
            // shows the no-network view if nothing is left to display.
            xRefreshView.stopRefresh();
            if(getHomeData() != null&& !NetworkUtils.isNetworkConnected(getActivity())) {
                if(data != null) {
                    data.clear();
                    data.addAll(getHomeData().data);
                }
                if(mediaAdapter != null) {
                    mediaAdapter.setData(data, randomPage);
                }
            }
            if( data == null||data.size() == 0) {
                checkNetWork(false);
            }else {
                checkNetWork(true);
            }
        }
        else {
            // An empty load-more just stops the footer spinner and keeps the current list.
            xRefreshView.stopLoadMore();
        }
    }

    /**
     * 简单的处理广告和视频间隔
     */
    private List<Object> getMulityData(HomeVideoData videoData,List<TTFeedAd> ttAds, List<NativeUnifiedADData> qqads)
    {
        // Adds the videos first, then inserts each ad at its 1-based slot minus one. Slots are
        // applied in order, so earlier inserts shift later ones: with 20 videos and slots 2,8,14,
        // the ads land at indexes 1, 7 and 13 of the merged list. Slots above the video count are
        // skipped, for example slot 14 when there are 10 videos.
        List<Object> list = new ArrayList<>();
        int size = videoData.getHomeVideoList().size();
        LogUtils2.logDebug(TAG, "SIZE---->" +size);
        list.addAll(videoData.getHomeVideoList());
        //穿插广告
        if(ttAds != null&&ttAds.size() > 0) {

            // One TTFeedAd per slot; extra ads or extra slots are ignored. Each placed ad is
            // logged as displayed, with a position computed from randomPage, the page size and its
            // slot.
            for(int i = 0; i < adsPosition.length && i < ttAds.size(); i++)
            {
                if(adsPosition[i] >0&&adsPosition[i]<=size) {

                    list.add(adsPosition[i]-1, ttAds.get(i));
                    LogUtils2.logDebug(TAG, "TTfeed--->"+ttAds.get(i).getAppScore()+"app size--->"+ttAds.get(i).getAppSize()+"app comment num --- >"+ttAds.get(i).getImageMode());
                    NiuBuriedManager.getInstance().trackAdDisplayEvent(randomPage+"", (randomPage*APIConfig.HOME_DEFAULT_PAGE_SIZE+adsPosition[i])+"", "lockpage", mLabel, "TT_FEED_CODE_ID", ttAds.get(i).getTitle(), "穿山甲");
                }
            }
        }else if(qqads != null) {


            // NativeUnifiedADData ads are placed only when there are at least as many slots as
            // ads; otherwise none of the batch is inserted.
            if(qqads.size() > 0 && adsPosition.length >= qqads.size()) {
                for(int i = 0; i < qqads.size(); i++) {
                    if(adsPosition[i] >0&&adsPosition[i]<=size) {

                        list.add(adsPosition[i]-1, qqads.get(i));
                    }
                }
            }

        }
        return list;
    }

    /**
     * 获取上拉和下拉的数据
     */
    private void getNewMediaList(boolean isTop, boolean fromRefresh) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
           // isTop and fromRefresh are passed to requestFailed as its pull-refresh and load-more
           // flags.
           requestFailed(isTop, fromRefresh);

            if(isTop) {
              xRefreshView.stopRefresh();
            }else {
             xRefreshView.stopLoadMore();
            }
            return ;
        }

        // Category 100 requests the home feed, and any other id requests category_video, each with
        // the current randomPage.
        BusinessRequest.requestNewRecommendList(0, categroyId + "", categroyId == 100 ? "home"
                : "category_video", randomPage, new HomeDataCallback(this, isTop, fromRefresh));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        data.clear();
        handler.removeCallbacksAndMessages(null);
        // Undoes the bus registration made in onCreate; without this, the bus would keep
        // delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }



    public boolean isVisible = false;

    public boolean isInit = false;

    public boolean isLoadOver = false;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_video_list, container, false);
        init();
        // Marks that init has run and the views exist.
        isInit= true;
        return rootView;
    }


    /**
     * 获取个数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoList(HomeVideoData mediaData) {
        // Drops events for other categories, because each registered instance receives every
        // HomeVideoData.
        if (mediaData == null||categroyId!=mediaData.getCategoryId()) {


            return;
        }

        // With no slot positions or no video list, ads are skipped and the data goes straight to
        // dealWithHomeVideo.
        if(adsPosition == null||mediaData.getHomeVideoList() == null) {
            dealWithHomeVideo(mediaData, null, null);
        }else {

            LogUtils2.logDebug(TAG, categroyId+"start----request-ready-ad->"+ System.currentTimeMillis());
           // Ads can be switched off through llsp_homepage_feeds_ad_show. The stored string must
           // be exactly true for ads to load, and a missing value counts as true.
           boolean isShow =  "true".equals( (String)SharedPrefUtils.getValue( "llsp_homepage_feeds_ad_show", "true"));
           if(isShow) {
               adType = (int) SharedPrefUtils.getValue("ad_company_type", 1);

               if (adType == 1) {//穿山甲
                  loadListAd(mediaData, 1);

               } else if (adType == 2) {//广点通
                   getQQAdList(mediaData);
               }
           }else {
               dealWithHomeVideo(mediaData, null, null);
           }
        }


    }

    /**
     * 加载广点通广告
     */
    private void getQQAdList(HomeVideoData mediaData) {
        // Falls back to the GDT_PLACEMENT_ID string when no placement is stored, and asks for one
        // ad per slot position.
        String flowAdId = "2_llsp_homepage_feeds_ad_id";
        final String qqVideoIds = (String) SharedPrefUtils.getValue(flowAdId, "GDT_PLACEMENT_ID");
        mAdManager = new NativeUnifiedAD(getContext(), "GDT_APP_ID", qqVideoIds, new NativeAdCallback(this, mediaData));
        mAdManager.loadData(adsPosition.length);
    }

    /**
     * 加载穿山甲广告
     */
    final void loadListAd(final HomeVideoData mediaData,final int type) {

        // type 1 reads the main feed ad id, and type 2 reads the llsp_homepage_feeds_beixaun_ad_id
        // key.
        String videoAdId = "";
        if(type == 1) {
            videoAdId = (String) SharedPrefUtils.getValue("llsp_homepage_feeds_ad_id", "");
        }else if(type ==2){
            videoAdId = (String)SharedPrefUtils.getValue("llsp_homepage_feeds_beixaun_ad_id", "");
        }
        // An empty id is replaced by TT_FEED_CODE_ID. The slot below asks for as many ads as there
        // are positions, so getMulityData can fill every slot.
        final String adCodeId =TextUtils.isEmpty(videoAdId)?"TT_FEED_CODE_ID":videoAdId;
         //feed广告请求类型参数

         AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adCodeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(440, 211)
                        .setAdCount(adsPosition.length)
                        .build();
         LogUtils2.logDebug(TAG,categroyId+"start----request--for--ad->"+ System.currentTimeMillis());
         TTAdManagerHolder.getmTTAdNative(getContext()).loadFeedAd(adSlot, new FeedAdCallback(this, type, mediaData, adSlot));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        // Retry shows the list and starts a refresh only when the device is online; otherwise it
        // just shows a toast.
        if (v.getId() == R.id.tv_try_again) {
            boolean isOnline = NetworkUtils.isNetworkConnected(LwVideoApp.getInstance());
            if(isOnline) {
                checkNetWork(true);
                refreshData();
            }else {
                ToastUtils.showSuccessToast("网络不可用，请检查网络");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(EventMessage message) {
        // A type-1 message refreshes only the fragment the user can see. Clearing isAuto marks
        // that refresh as user-requested, so its start and end notices get posted.
        if (message != null && message.getType() == 1) {
            if (getUserVisibleHint()) {
                isAuto = false;
                refreshData();
            }
        }
    }

    @Override
    public void startRefresh() {
        // Only user-requested refreshes announce their start with EventMessage(3, 1).
        if (!isAuto) {
            if (isVisible()) {
                EventBus.getDefault().post(new EventMessage(3, 1));
            }

        }
    }

    @Override
    public void endRefresh() {
        // Posts EventMessage(3, 2) once and resets isAuto, so the next refresh counts as automatic
        // again.
        if (!isAuto && getUserVisibleHint()) {
            EventBus.getDefault().post(new EventMessage(3, 2));
            isAuto = true;
        }

    }

    public void refreshData() {
        LogUtils2.logDebug(TAG, "refreshData");
        // If the refresh view does not start a refresh, isAuto is reset so that no start or end
        // notice follows.
        boolean isSuccess = xRefreshView.startRefresh();
        if (!isSuccess) {
            isAuto = true;
        } else {
            if (!isAuto && getUserVisibleHint()) {
                EventBus.getDefault().post(new EventMessage(3, 1));
            }
        }
    }

    /**
     * Must be called before onCreateView, because init builds the adapter from these values and
     * starts the first request with them. With isRecommend set, requests send -1 instead of
     * categroyId.
     */
    public void setCategroyId(int categroyId, boolean isRecommend, String label, int pageId) {
        LogUtils2.logDebug(TAG, "categroyId:" + categroyId + " isRecommend:" + isRecommend + " label:" + label + " i:" + pageId);
        this.categroyId = categroyId;
        this.isRecommend = isRecommend;
        mLabel = label;
        mPage_id = pageId;
    }


    /**
     * Ids and titles of the visible HomeMedia items, filled by dealPosition in matching order and
     * read by the tracking calls.
     */
    List<String> showMediaIds = new ArrayList<>();
    List<String> showMediaTitles = new ArrayList<>();
    int firstItemPosition = 0;
    int lastItemPosition = 0;
    boolean isUpScroll = false;
    boolean onceScroll = false;
    /**
     * Refills showMediaIds and showMediaTitles from the visible range. A first position of -1
     * means nothing is laid out and leaves both lists empty. Positions past the end of data are
     * skipped, and ad items are left out.
     */
    private void dealPosition()
    {
        if(recyclerView == null)
            return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if(manager != null&&manager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) manager;
            int last = mLayoutManager.findLastVisibleItemPosition();

            int first = mLayoutManager.findFirstVisibleItemPosition();
            LogUtils2.logDebug(TAG, mLabel+"first---postion--->"+first +"lastposition---->"+last);
            showMediaIds.clear();
            showMediaTitles.clear();

            if(first >= 0) {

                    for(int i = first; i <= last; i++) {
                        if(  data.size()-1 >= i) {

                            if(data.get(i) instanceof HomeMedia) {
                                HomeMedia mediaInfo = (HomeMedia)data.get(i);

                                showMediaIds.add(mediaInfo.getId());
                                showMediaTitles.add(mediaInfo.getTitle());

                            }
                        }
                    }
            }
        }
    }

    /**
     * Sends the visible items in batches of at most 30, using recursion. With 70 ids it sends 0–29
     * and keeps 30–69 as the new list, then sends the next 30, and the last 10 go out through the
     * else branch. The titles list needs at least as many entries as the ids list.
     */
    final void uploadNiuBuriedData(String trackID, String trackStr) {
        List<String> newMediaIds = null;
        List<String> newMediaTitles = null;
        if(showMediaIds.size() > 30) {
             newMediaIds = showMediaIds.subList(0, 30);
             newMediaTitles = showMediaTitles.subList(0, 30);
            String[] strings = CommonUtils.buildJsonStrings(newMediaIds, newMediaTitles);
            NiuBuriedManager.getInstance().trackClickEvent(trackID, "homepage_" + mPage_id, mLabel, strings[0], strings[1], trackStr);
             showMediaIds = showMediaIds.subList(30, showMediaIds.size());
             showMediaTitles = showMediaTitles.subList(30, showMediaTitles.size());
             uploadNiuBuriedData(trackID, trackStr);
        }else if(showMediaIds.size() >0 && showMediaTitles.size() > 0) {
            newMediaIds = showMediaIds;
            newMediaTitles = showMediaTitles;
            String[] strings = CommonUtils.buildJsonStrings(newMediaIds, newMediaTitles);
            NiuBuriedManager.getInstance().trackClickEvent(trackID, "homepage_" + mPage_id, mLabel, strings[0], strings[1], trackStr);
        }

    }

    /**
     * Acts on any CategoryBean whose label matches this tab's. A bean with neither flag logs a
     * page end, a refresh logs click_6 and a load-more logs click_7. If both flags are set,
     * refresh takes priority.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buriedCategorid(CategoryBean categoryBean) {
        if(categoryBean == null) {
            return;
        }

        if(!TextUtils.isEmpty(categoryBean.getLabel())&&!TextUtils.isEmpty(mLabel)&&categoryBean.getLabel().equals(mLabel)) {

            dealPosition();
            // Tracking is skipped unless ids and titles match one to one.
            if(showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
                String[] strings = CommonUtils.buildJsonStrings( showMediaIds,  showMediaTitles);
                LogUtils2.logDebug(TAG, mLabel+"first---postion--->"+strings[0]+strings[1] );
                 if(!categoryBean.isLoadMore()&&!categoryBean.isRefresh()) {
                     NiuBuriedManager.getInstance().onPageEnd("homepage_" + mPage_id, mLabel, strings[0], strings[1],"页面浏览表");
                 }else if(categoryBean.isRefresh()) {
                     NiuBuriedManager.getInstance().trackClickEvent("click_6", "homepage_" + mPage_id, mLabel, strings[0], strings[1],"下划刷新");
                 }else if(categoryBean.isLoadMore()) {
                     NiuBuriedManager.getInstance().trackClickEvent("click_7", "homepage_" + mPage_id, mLabel, strings[0], strings[1],"上拉加载");
                 }

            }
        }
    }


    /**
     * Applies changes made elsewhere to the item at skipPosition, which must index a HomeMedia in
     * data. The comment count is always copied, and the watch count only when present. The
     * collected count moves by one only when the collect state differs and the count is numeric;
     * for example, "12" becomes "13" when the new state is collected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoInfo(VideoListUpateData videoInfo) {

        if(videoInfo == null||videoInfo.getCategoryId() != categroyId) {
            return;
        }


        int skipPosition = videoInfo.getSkipPosition();

        HomeMedia media = (HomeMedia) data.get(skipPosition);
        media.setCommentNums(videoInfo.getCommentNums());
        String burstCollectionCount = media.getHasBeenCollected();
        if (media.isCollect() != videoInfo.isCollect()) {
            if (CommonUtils.isNumeric(burstCollectionCount)) {
                int result = Integer.parseInt(burstCollectionCount);
                media.setHasBeenCollected(result + (videoInfo.isCollect() ? 1 : -1) + "");
            }
        }

        if(videoInfo.getShowWatchTimes() != null) {
            media.setWatchedTimes(videoInfo.getShowWatchTimes());
        }
        mediaAdapter.notifyItemChanged(videoInfo.getSkipPosition());


    }

}
