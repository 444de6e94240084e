/*
 * Plays one video at the top of the screen and lists related videos, with ads mixed in, in a
 * RecyclerView below it. onCreate reads the intent and stored switches, then builds the player. It
 * then either loads the banner ad first (the presenter answers with showBannerAd, which then loads
 * video info) or loads video info directly. showMediaDetailData then either requests list ads
 * (answered by showVideoListAd) or goes straight to setMediaData, which fills the shared data list
 * page by page using pageIndex. Clicking a listed video resets pageIndex and runs the same chain
 * again. finish posts an event back to the list screen, and the ids and titles of visible items
 * are gathered for reporting on pause and scroll.
 */
package com.pelvivel.lw.module.home.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.PlayerConfig;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.base.MvpBaseActivity;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.home.adapter.VideoInfoAdapter;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.HomeMedia;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.pelvivel.lw.module.home.model.VideoListUpateData;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.presenter.VideoDetailPresenter;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.view.HomeView;
import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter answers its requests through the HomeView callbacks, and the adapter reports
 * clicks on listed videos through onItemClick.
 */
public class VideoDetailActivity extends MvpBaseActivity<HomeView, VideoDetailPresenter> implements HomeView, View.OnClickListener, VideoInfoAdapter.OnItemClickListener {
    /**
     * These four views are filled in by VideoDetailActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they stay null until then.
     */
    FrameLayout videoDetailPlayerContent;
    ImageView videoDetailReturn;
    XRefreshView videoDetailXrefresh;
    RecyclerView videoDetailRecycler;
    /**
     * 播放器控制
     */
    IjkVideoView mVideoPlayer;
    /**
     * 切换视频使用，当前选中视频
     */
    MediaBean showMedia;
    /**
     * videoId
     */
    String videoId;
    String mLabel;
    /**
     * Read from the intent and sent back in the event that finish posts.
     */
    int mCategoryId;
    /**
     * When the intent carries it, showMedia is built from it and the player starts on its url at
     * creation; otherwise the top video comes from the first detail response.
     */
    HomeMedia homeMedia;
    private VideoInfoAdapter mVideoDetailAdapter;
    /**
     * The latest detail response; setMediaData appends its list of media as the next page.
     */
    private MediaDetailData mediaData;
    private TTFeedAd ttFeedAd;//信息流广告
    private String listAdId;//信息流广告列表广告id
    /**
     * Stored as the string "true" or "false"; "true" makes onCreate load the banner ad before the
     * video info.
     */
    private String isShowBanner;//上方广告开关
    /**
     * Stored as a string; "true" makes showMediaDetailData request list ads before the list is
     * filled.
     */
    private String isShowListAD;//内容广告列表广告开关
    private String isOnListAd = "false";//是否开启列表广告
    LinearLayoutManager layoutManager;
    private int adType;

    /**
     * 顶部广告数据
     */
    private NativeUnifiedADData unifiedADData;

    /**
     * 当前页数
     */
    int pageIndex = 0;

    /**
     * 当前位置
     */
    String firstMediaCollectNums;
    /**
     * Set only when the intent carried a list position, so the collect count is tracked only for a
     * video opened from a list that can be updated.
     */
    String firstMediaId;
    /**
     * Id of the last video whose score was sent, so one video is scored once per completion run.
     */
    String updateVideoId;
    /**
     * -1 means no position came with the intent, and finish then posts nothing.
     */
    private int position = -1;

    /**
     * The same list instance is handed to the adapter, so setMediaData changes it in place and
     * then only notifies the adapter.
     */
    List<Object> data;

    /**
     * 用于数据上报
     */
    List<String> showMediaIds = new ArrayList<>();
    /**
     * Filled in step with showMediaIds; reports are sent only when both lists are non-empty and
     * have the same size.
     */
    List<String> showMediaTitles = new ArrayList<>();
    /*启始， 结束位置*/
    int firstItemPosition = 0;
    int lastItemPosition = 0;
    //上下划
    boolean isUpScroll = false;
    //曝光
    boolean onceScroll = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_video_detail;
    }

    @Override
    public Object createPresenter() {
        return new VideoDetailPresenter();
    }

    @Override
    public void finish() {
        // super.finish runs first; the event carries the category and original position, and the
        // collect count only when both firstMediaId and the count are set, so the list screen can
        // scroll back and refresh that item.
        super.finish();
        if (position != -1) {
            //发送滑动到指定item通知
            VideoListUpateData data = new VideoListUpateData();
            data.setCategoryId(mCategoryId);
            data.setSkipPosition(position);
            if (!TextUtils.isEmpty(firstMediaId) && !TextUtils.isEmpty(firstMediaCollectNums)) {
                data.setCollectNums(firstMediaCollectNums);
            }
            EventBus.getDefault().post(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen and then records the click.
        switch (v.getId()) {
            case R.id.video_detail_return:
                finish();
                NiuBuriedManager.getInstance().trackClickEvent("click_back", "返回");
                break;
        }
    }

    @Override
    public void onCollectionVideo(TextView textView) {
        Drawable drawable;
        int collectionType;
        int countDelta = 1;
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(showMedia.getId())) {
            DataBaseManager.INSTANCE.delete(mPresenter.toCollectionBean(showMedia));
            drawable = getResources().getDrawable(R.mipmap.video_detail_sc_n);
            showMedia.setCollect(false);
            ToastUtils.showSuccessToastInActivity(this, getResources().getString(R.string.cancle_collect));
            collectionType = 2;
            countDelta = -1;
        } else {
            DataBaseManager.INSTANCE.add(mPresenter.toCollectionBean(showMedia));
            drawable = getResources().getDrawable(R.mipmap.video_detail_sc);
            ToastUtils.showSuccessToastInActivity(this, getResources().getString(R.string.collect_success));
            showMedia.setCollect(true);
            collectionType = 1;
        }
        //收藏数加减
        if (CommonUtils.isNumeric(showMedia.getHasBeenCollected())) {
            int collectNum = Integer.parseInt(showMedia.getHasBeenCollected());
            showMedia.setHasBeenCollected((collectNum + countDelta) + "");
            textView.setText(showMedia.getHasBeenCollected());
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);

        // Keeps the count that finish reports up to date, but only when the toggled video is the
        // one the screen was opened with.
        if (!TextUtils.isEmpty(firstMediaId) && firstMediaId.equals(showMedia.getId())) {
            firstMediaCollectNums = showMedia.getHasBeenCollected();
        }
        // The server is told only for a logged-in user; videoId is the current video's id, because
        // onItemClick updates it along with showMedia.
        if (UserSession.isLoggedIn()) {
            mPresenter.collectVideo(this, collectionType, videoId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this runs ahead of
        // super.onCreate; devices with a notch stay out of fullscreen and instead get a
        // placeholder sized to the status bar.
        if (!StatusBarUtils.hasNotch(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (StatusBarUtils.hasNotch(this)) {
            mImmersionBar.keyboardEnable(true);
            StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
            StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        }

        // Binds the view fields, which the lines below use.
        ButterKnife.bind(this);

        isOnListAd = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_show", "false");
        listAdId = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_id", "");
        isShowBanner = (String) SharedPrefUtils.getValue("llsp_001_show", "false");
        isShowListAD = (String) SharedPrefUtils.getValue("llsp_002_show", "false");
        // The intent has to be read before the player is built, because setVideoPlayerConfig uses
        // homeMedia and showMedia.
        getIntentData();
        initVideoPlayer();
        // The list only loads more when pulled up; pull-to-refresh is off.
        videoDetailXrefresh.setPullRefreshEnable(false);
        videoDetailXrefresh.setPullLoadEnable(true);
        videoDetailXrefresh.setMoveHeadWhenDisablePullRefresh(false);
        videoDetailXrefresh.enableRecyclerViewPullUp(true);
        videoDetailXrefresh.enablePullUpWhenLoadCompleted(true);
        videoDetailReturn.setOnClickListener(this);
        adType = (Integer) SharedPrefUtils.getValue("ad_company_type", Integer.valueOf(1));
        // Banner first: showBannerAd then loads the video info, so both branches end in
        // loadVideoInfo.
        if (isShowBanner.equals("true")) {
            mPresenter.loadBannerAd(this);
        } else {
            mPresenter.loadVideoInfo(videoId);
        }
        videoDetailXrefresh.setXRefreshViewListener(new VideoDetailLoadMoreListener(this));
        videoDetailRecycler.addOnScrollListener(new VideoDetailScrollListener(this));
    }

    /**
     * 获取页面传递数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                videoId = bundle.getString("videoId");
                mLabel = bundle.getString("mLabel");
                mCategoryId = bundle.getInt("categoryId");
                homeMedia = (HomeMedia) bundle.getSerializable("homeMedia");
                // Defaults to -1 when no position was passed, which turns off the event in finish.
                position = bundle.getInt("position", -1);
                if (position != -1) {
                    firstMediaId = videoId;
                }
                if (null != homeMedia) {
                    showMedia = new MediaBean();
                    showMedia.setId(homeMedia.getId());
                    showMedia.setUrl(homeMedia.getUrl());
                    showMedia.setTitle(homeMedia.getTitle());
                    showMedia.setShowWatchedTimes(homeMedia.getWatchedTimes());
                    // Concatenation turns the thumbs count into the string that MediaBean stores.
                    showMedia.setGiveThumbsNums("" + homeMedia.getGiveThumbsNums());
                    showMedia.setCoverImage(homeMedia.getCoverImage());
                    showMedia.setDuration(homeMedia.getDuration());
                    showMedia.setHasBeenCollected(homeMedia.getHasBeenCollected());
                    showMedia.setCollect(homeMedia.isCollect());
                    // The starting count, which finish sends back unless the user toggles
                    // collection on this video.
                    firstMediaCollectNums = homeMedia.getHasBeenCollected();
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayer() {
        // The player is created in code and added to fill the container, after its config and url
        // are set.
        mVideoPlayer = new IjkVideoView(this);
        setVideoPlayerConfig();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoDetailPlayerContent.addView(mVideoPlayer, layoutParams);
    }

    /**
     * @param ads      穿山甲广告对象
     * @param adsInfos 优量汇广告对象
     * @description 列表数据赋值
     */
    private void setMediaData(List<TTNativeAd> ads, List<NativeUnifiedADData> adsInfos) {
        // Page 0 (first load or after a video switch) empties the list and puts the current video
        // on top; later pages only append.
        if (data != null && pageIndex == 0) {
            data.clear();
        } else if (data == null) {
            data = new ArrayList<>();
        }
        if (showMedia != null && pageIndex == 0) {

            // The banner ads go on the top item, so the adapter can show them with it.
            if (ttFeedAd != null) {
                showMedia.setTtFeedAd(ttFeedAd);
            }
            if (unifiedADData != null) {
                showMedia.setUnifiedADData(unifiedADData);
            }
            // 顶部视频
            data.add(showMedia);
            showMedia.setShowMedia(true);
        }

        if (mediaData != null) {
            //默认是顶部视频
            if (mediaData.getShowMedia() != null) {
                mediaData.getShowMedia().setShowMedia(true);
            }
            if (mediaData.getListMedias() != null && mediaData.getListMedias().size() > 0) {
                //广告位置
                int[] adPositions = CommonUtils
                        .parseCommaIntArray((String) SharedPrefUtils.getValue
                                ("llsp_002_ad_pos", "2"));
                // 底部视频
                List<Object> mediaBeans = new ArrayList<>();
                mediaBeans.addAll(mediaData.getListMedias());
                //插入广告到指定位置
                if (ads != null && ads.size() <= adPositions.length) {
                    int adLoadCount = ads.size();
                    for (int j = 0; j < adLoadCount; j++) {
                        //Adapter插入，内容列表从第一个位置开始
                        mediaBeans.add(adPositions[j] - 1, ads.get(j));
                    }
                } else if (adsInfos != null && adsInfos.size() <= adPositions.length) {
                    int adLoadCount = adsInfos.size();
                    for (int j = 0; j < adLoadCount; j++) {
                        //Adapter插入，内容列表从第一个位置开始
                        mediaBeans.add(adPositions[j] - 1, adsInfos.get(j));
                    }
                }
                //mediaBeans 设置进data
                data.addAll(mediaBeans);
            }
        }
        // The adapter and layout manager are created once; later pages only notify the adapter.
        if (mVideoDetailAdapter == null) {
            layoutManager = new LinearLayoutManager(this);
            videoDetailRecycler.setLayoutManager(layoutManager);
            mVideoDetailAdapter = new VideoInfoAdapter(this, data);
            mVideoDetailAdapter.setItemListener(this);
            videoDetailRecycler.setAdapter(mVideoDetailAdapter);
            XRefreshViewFooter viewFooter = new XRefreshViewFooter(this);
            mVideoDetailAdapter.setCustomLoadMoreView(viewFooter);
        } else {
            mVideoDetailAdapter.notifyDataSetChanged();
        }
        // Reporting of visible items runs 100 ms after the list is updated.
        handler.postDelayed(new VideoDetailUploadRunnable(this),100);
        // pageIndex above 0 means this call answers a pull-up load, so the footer is stopped; the
        // increment makes the next call append.
        if (pageIndex > 0) {
            videoDetailXrefresh.stopLoadMore();
        }
        pageIndex++;
    }

    private void setVideoPlayerConfig() {
        StandardVideoController controller = new StandardVideoController(this);
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .savingProgress()
                .build();
        mVideoPlayer.setPlayerConfig(playerConfig);
        mVideoPlayer.setVideoController(controller);
        // Clears existing listeners before adding, so the state listener is registered only once.
        mVideoPlayer.clearOnVideoViewStateChangeListeners();
        mVideoPlayer.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        if (null != homeMedia) {
            mVideoPlayer.setUrl(homeMedia.getUrl());
            mVideoPlayer.setTitle(homeMedia.getTitle());
            // If the shared player from VideoViewManager is already playing, its media player is
            // reused and only the display is attached, so playback is not restarted; otherwise the
            // video starts from its url.
            if (VideoViewManager.instance().getCurrentVideoPlayer() != null && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer() != null && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer().isPlaying()) {
                mVideoPlayer.setmMediaPlayer(VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer());
                mVideoPlayer.addDisplay();
            } else {
                if (null != showMedia) {
                    BaseVideoBean videoBean = mPresenter.toVideoBean(showMedia);
                    mVideoPlayer.setBaseVideoBean(videoBean);
                }
                mVideoPlayer.start();
            }
        }
        // The progress listener goes on the controller, not on the player view.
        controller.setOnProgressListener(new VideoDetailProgressListener(this));
    }

    //播放器状态监听
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new VideoDetailPlayerStateListener(this);

    /**
     * Created with the activity; it posts the delayed reporting runnable from setMediaData.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

    }

    @Override
    public void onItemClick(VideoInfoAdapter.ListViewHolder holder, MediaBean showMedia, int position) {
        // Switching videos stops playback, drops the banner ad and resets pageIndex, so the next
        // setMediaData rebuilds the list around the new top video.
        mVideoPlayer.clearAdInfo();
        mVideoPlayer.stopPlayback();
        ttFeedAd = null;
        pageIndex = 0;
        if (null != showMedia) {
            this.videoId = showMedia.getId();
            this.showMedia = showMedia;
            if (this.showMedia != null) {
                BaseVideoBean videoBean = mPresenter.toVideoBean(this.showMedia);
                mVideoPlayer.setBaseVideoBean(videoBean);
            }

            mVideoPlayer.setUrl(showMedia.getUrl());
            mVideoPlayer.setTitle(showMedia.getTitle());
            mVideoPlayer.start();
            videoDetailRecycler.scrollToPosition(0);
            // Reloads the banner ad, whose callback loads the new video's info; here the
            // isShowBanner switch is not checked.
            mPresenter.loadBannerAd(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
        // The visible items are gathered before the page-end report, which is sent only when the
        // id and title lists match in size and are not empty.
        dealWithBuriedData();
        if (showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
            String[] media = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().onPageEnd("video_detail_page_view_page", "短视频详情", media[0], media[1], "页面浏览表");
        }
    }

    /**
     * @description 收集当前可见的视频id和标题，用于数据上报
     */
    private void dealWithBuriedData() {
        // Rebuilds the id and title lists from the items now on screen, skipping ads. For example,
        // with first 0 and last 3 in a list of 10, the MediaBean items among 0..3 are recorded. A
        // screen whose last visible position is 0 records nothing.
        if (videoDetailRecycler == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = videoDetailRecycler.getLayoutManager();
        int firstpostion = 0;
        int lastposition = 0;
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastposition = linearLayoutManager.findLastVisibleItemPosition();
            firstpostion = linearLayoutManager.findFirstVisibleItemPosition();
            LogUtils2.logDebug(TAG, "first---postion--->" + firstpostion + "lastposition---->" + lastposition);
            // Cleared on each call, so the lists describe only the current screen.
            showMediaIds.clear();
            showMediaTitles.clear();
            if (firstpostion >= 0 && lastposition > 0 && lastposition < data.size())
                for (int i = firstpostion; i <= lastposition; i++) {
                    if (i < data.size() && data.get(i) instanceof MediaBean) {
                        MediaBean mediaBean = (MediaBean) data.get(i);
                        showMediaIds.add(((MediaBean) data.get(i)).getId());
                        showMediaTitles.add(mediaBean.getTitle());
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
        // Paired with the page-end report sent in onPause.
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
    }

    @Override
    public void showBannerAd(TTFeedAd ttFeedAd, NativeUnifiedADData unifiedADData) {
        // Both banner ads are kept for setMediaData to attach to the top item, and then the video
        // info is requested.
        this.ttFeedAd = ttFeedAd;
        this.unifiedADData = unifiedADData;
        mPresenter.loadVideoInfo(videoId);
    }

    /**
     * @param mediaDetailData 视频详情数据
     */
    @Override
    public void showMediaDetailData(MediaDetailData mediaDetailData) {
        this.mediaData = mediaDetailData;
        // Only on the first page, and only when no video came with the intent, does the response's
        // own top video become the one that plays.
        if (pageIndex == 0 && showMedia == null) {
            showMedia = this.mediaData.getShowMedia();
            if (showMedia != null) {
                BaseVideoBean videoBean = mPresenter.toVideoBean(showMedia);
                mVideoPlayer.setBaseVideoBean(videoBean);
                mVideoPlayer.setUrl(showMedia.getUrl());
                mVideoPlayer.setTitle(showMedia.getTitle());
                mVideoPlayer.start();
            }
        }
        // Compared as a string; with list ads on, setMediaData runs later from showVideoListAd
        // with the loaded ads.
        if ("true".equals(isShowListAD)) {
            mPresenter.loadVideoAd(this);
        } else {
            setMediaData(null, null);
        }
    }

    @Override
    public void showVideoListAd(List<TTNativeAd> listAd, List<NativeUnifiedADData> adsInfo) {
        setMediaData(listAd, adsInfo);
    }

    /**
     * Reports the items one scroll gesture exposed, with its direction.
     */
    final void uploadNiuBuriedData(String type, String loadType) {
        String[] media = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
        NiuBuriedManager.getInstance().trackClickEvent(type, "short_video_detail", "短视频详情", media[0], media[1], loadType);
    }

    /**
     * description 数据上报
     */
    public void upLoadNiuData(boolean isRefresh) {
        // The visible items are gathered first; isRefresh selects the refresh event (click_6) or
        // the pull-up event (click_7).
        dealWithBuriedData();
        if (showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
            String[] media = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().onPageEnd("short_video_detail", "短视频详情", media[0], media[1], "页面浏览表");
            if (isRefresh) {
                NiuBuriedManager.getInstance().trackClickEvent("click_6", "short_video_detail", "短视频详情", media[0], media[1], "下划刷新");
            } else {
                NiuBuriedManager.getInstance().trackClickEvent("click_7", "short_video_detail", "短视频详情", media[0], media[1], "上拉加载");
            }
        }
    }
}
