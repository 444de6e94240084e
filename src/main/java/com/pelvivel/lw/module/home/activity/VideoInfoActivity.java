/*
 * Shows one video's detail screen: a player on top and, below it, a RecyclerView list holding the
 * current video, optional ad rows, related videos, an unfold row and then paged comments. Launch
 * extras build the player and, when a URL is given, a provisional current-video row, so playback
 * starts before the detail request answers. getVideoDetail hands the request to
 * MediaDetailCallback, and comments arrive in receiverComment, which appends them through
 * setCommentData. The shared data list is rebuilt by setMediaData and handed to VideoInfoAdapter2.
 * The ids and titles of the related videos on screen are collected from the scroll position for
 * page tracking. Package-visible fields such as mediaData, ad and adBean, and methods such as
 * setMediaData, can be reached from the listener and callback classes built here.
 */
package com.pelvivel.lw.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.pelvivel.lw.ad.AdRemover;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.dialog.LoginDialog;
import com.pelvivel.lw.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.PlayerConfig;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.video.ijkPlayer.ui.StandardVideoController;
import com.pelvivel.lw.module.base.BaseActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.home.adapter.VideoInfoAdapter2;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.CommentBean;
import com.pelvivel.lw.module.home.model.CommonBean;
import com.pelvivel.lw.module.home.model.MediaBean;
import com.pelvivel.lw.module.home.model.MediaDetailData;
import com.pelvivel.lw.module.home.model.VideoCommentData;
import com.pelvivel.lw.module.home.model.Unfold;
import com.pelvivel.lw.module.home.model.VideoListUpateData;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情页
 */
public class VideoInfoActivity extends BaseActivity implements View.OnClickListener, AdRemover {

    final String TAG = VideoInfoActivity.class.getSimpleName();
    /**
     * 主要内容布局
     */
    private View parentContent;
    /**
     * 播放器布局
     */
    private FrameLayout playerContent;
    /**
     * 播放器
     */
    IjkVideoView ijkVideoView;
    /**
     * 返回按钮
     */
    private ImageView backBtn;
    /**
     * 收藏按钮
     */
    private ImageView collectBtn;
    /**
     * 其他操控布局
     */
    private RelativeLayout operationContent;
    /**
     * 评论数量
     */
    private TextView commentCount;
    /**
     * 评论布局
     */
    private View commentContent;
    /**
     * 评论输入框
     */
    private TextView inputTexT;
    /**
     * 刷新控件
     */
    private XRefreshView xRefreshView;
    /**
     * 第一张广告
     */
    TTNativeAd ad;
    /**
     * Native ad from the unified ad SDK. When it is set, setMediaData adds it to the list right
     * after ad, ahead of the related videos.
     */
    NativeUnifiedADData unifiedADData;
    /**
     * Extra row that setMediaData adds only when more than six related videos exist, placed after
     * the first six.
     */
    CommonBean adBean;
    /**
     * 广告类型
     */
    int adType;
    /**
     * 相关视频的data
     */
    MediaDetailData mediaData;
    /**
     * 相关视频集合
     */
    private List<MediaBean> otherMedias = new ArrayList<>();
    /**
     * 暂存相关视频数据
     */
    List<Object> data;
    /**
     * 返回的评论
     */
    private List<CommentBean> commentBeans = new ArrayList<>();
    /**
     * 视频详情界面的RecyclerView
     */
    private RecyclerView videoInfoRecycler;
    /**
     * 日志和其他接口所需的媒体id
     */
    String mediaId;
    String updateVideoId;
    /**
     * 评论输入框
     */
    private InputCommentDialog inputCommentDialog;
    /**
     * Created together with the adapter on the first setMediaData call. onClick reads the first
     * visible row from it to decide where the comment button scrolls.
     */
    LinearLayoutManager layoutManager;
    /**
     * 相关视频数据适配器
     */
    VideoInfoAdapter2 videoInfoAdapter;
    /**
     * 日志相关
     */
    private int mPage_id;
    /**
     * Passed unchanged from the launch extra "label" to VideoInfoAdapter2.
     */
    String mLabel;
    /**
     * 是否是从评论区进来的
     */
    private boolean isShowComment;
    /**
     * 数据列表位置
     */
    int position = -1;
    /**
     * 分类id
     */
    int categoryId = 0;
    /**
     * Replaced with a new loader on every getQQVideoAd call. Each call requests one ad.
     */
    private NativeUnifiedAD mAdManager;
    private String videoImg;

    /**
     * Starts from the launch extra and is reset to false by changeVideoInfo. In onClick it decides
     * only the cancel branch. The add and delete branch goes by the database check instead.
     */
    private boolean isCollected;

    private String videoDuration;

    /**
     * 开始第一个视频的id
     */
    String firstInMediaId;
    /**
     * Comment count of the video the screen was opened with. setMediaData prefers it over the
     * server count while that video is shown and position is not -1. receiverComment keeps it in
     * step with the server count.
     */
    int firstInCommentCount = 0;
    /**
     * Tracks the collect state of the launch video. It is set only by onClick, and only when the
     * launch video from a list is shown.
     */
    private boolean firstIsCollected = false;
    /**
     * Filled by setMediaData with the watched-times text of the launch video, taken from the
     * server detail.
     */
    private String firstWatchNums = "";

    LoginDialog loginDialog;
    /**
     * Read by the 3000 ms throttle in commentVideo. With its initial 0, the first send always
     * passes that check.
     */
    long foreSendTime = 0;
    /**
     * 分页加载
     */
    int mCurrentPage = 0;
    /**
     * Total shown in commentCount. receiverComment sets it from the server count, and setMediaData
     * sets it from the launch or detail values.
     */
    int commentNum = 0;
    /**
     * 播放器状态
     */
    int currentstate = -1;
    /**
     * Parallel lists with showMediaTitles, rebuilt by dealWithBuriedData from the visible
     * MediaBean rows. Tracking sends them only when both lists are non-empty and the same size.
     */
    List<String> showMediaIds = new ArrayList<>();
    List<String> showMediaTitles = new ArrayList<>();
    int firstItemPosition = 0;
    int lastItemPosition = 0;
    boolean isUpScroll = false;
    boolean onceScroll = false;

    boolean firstLoadComment = false;
    /**
     * The ad settings below are strings loaded from shared preferences in onCreate. Where they are
     * checked, only the exact text "true" turns a feature on.
     */
    String isOnListAd = "false";
    private String listAdId = "";
    /**
     * 相关视频广告间隔时长
     */
    private String listAdInterval = "";
    String listAdIsLoop = "false";
    /**
     * Parsed from listAdInterval only when that text is numeric. Otherwise it stays 0.
     */
    int listAdTime;
    /**
     * 评论广告是否展示
     */
    private String isOnCommentAd = "false";
    String commentAdIsLoop = "false";
    private String commentAdId = "";
    private String commentAdInterval = "";
    /**
     * A non-empty launch URL makes setIjkVideoViewConfig start playback. When it is empty,
     * setMediaData starts the player from showMedia instead.
     */
    private String mediaUrl;
    private String mediaTitle;
    /**
     * Parsed from commentAdInterval only when that text is numeric. Otherwise it stays 0.
     */
    int commentADTime;
    /**
     * 展示第一条视频的内容
     */
    MediaBean showMedia;
    /**
     * 保存评论位置
     */
    private int commentPosition;
    /**
     * 观看数量
     */
    private String watchNums;
    /**
     * 点赞数量
     */
    private int praiseNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full screen without a title bar applies only to devices without a notch.
        // requestWindowFeature must run before content is set, so this block comes before
        // super.onCreate and setContentView.
        if(!StatusBarUtils.hasNotch(this)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_player_info);
        // Notched devices keep the status bar. Instead, a placeholder view is sized to the status
        // bar height and made visible, and the keyboard is enabled on the immersion bar.
        if(StatusBarUtils.hasNotch(this)){
            mImmersionBar.keyboardEnable(true);
            StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view),
                    StatusBarUtils.getStatusBarHeight(this));
            StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        }
        //获取广告开关
        isOnListAd = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_show", "false");
        listAdId = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_id", "");
        listAdIsLoop = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_loop", "true");
        listAdInterval = (String) SharedPrefUtils.getValue("llsp_homepage_detail_ad_interval", "15");
        // The numeric check guards parseInt, so a malformed interval leaves listAdTime at 0
        // instead of throwing.
        if (CommonUtils.isNumeric(listAdInterval)) {
            listAdTime = Integer.parseInt(listAdInterval);
        }
        isOnCommentAd = (String) SharedPrefUtils.getValue("short_video_detail_comments_ad_is_on", "false");
        commentAdIsLoop = (String) SharedPrefUtils.getValue("short_video_detail_comments_ad_is_loop", "false");
        commentAdId = (String) SharedPrefUtils.getValue("short_video_detail_comments_ad_id", "");
        commentAdInterval = (String) SharedPrefUtils.getValue("short_video_detail_comments_ad_interval", "30");
        if (CommonUtils.isNumeric(commentAdInterval)) {
            commentADTime = Integer.parseInt(commentAdInterval);
        }
        // Pairs with unregister in onDestroy. receiverComment receives VideoCommentData events on
        // the main thread.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            isShowComment = getIntent().getBooleanExtra("isShowComment", false);
            mediaId = getIntent().getStringExtra("mediaId");
            mLabel = getIntent().getStringExtra("label");
            mediaUrl = getIntent().getStringExtra("mediaUrl");
            mediaTitle = getIntent().getStringExtra("mediaTitle");
            // A value of -1 means the screen was not opened from a list row. finish posts a list
            // update only when a real row index was passed.
            position = getIntent().getIntExtra("position", -1);
            mPage_id = getIntent().getIntExtra("page_id", -1);
            categoryId = getIntent().getIntExtra("categoryId", 0);
            firstIsCollected = getIntent().getBooleanExtra("isCollected", false);
            categoryId = getIntent().getIntExtra("categoryId", 0);
            firstIsCollected = getIntent().getBooleanExtra("isCollected", false);
            firstInCommentCount = getIntent().getIntExtra("commentNum", 0);
            isCollected = getIntent().getBooleanExtra("isCollected", false);
            watchNums = getIntent().getStringExtra("watchNum");
            praiseNum = getIntent().getIntExtra("praiseNum", 0);
            videoImg = getIntent().getStringExtra("videoImage");
            videoDuration = getIntent().getStringExtra("duration");
            // Remembers the launch video id, so later code can tell whether the video on screen is
            // still the launch one.
            firstInMediaId = mediaId;
            // With a URL in the extras, a provisional MediaBean is built from them so that init
            // can show a row and play before details arrive. Note that praiseNum is stored as
            // text.
            if (!TextUtils.isEmpty(mediaUrl)) {
                showMedia = new MediaBean();
                showMedia.setId(mediaId);
                showMedia.setUrl(mediaUrl);
                showMedia.setTitle(mediaTitle);
                showMedia.setShowWatchedTimes(watchNums);
                showMedia.setGiveThumbsNums(""+praiseNum);
                showMedia.setCoverImage(videoImg);
                showMedia.setDuration(videoDuration);
            }
        }
        // init reads showMedia and mediaUrl, so the extras must be parsed before it runs.
        init();
        // Without a mediaId no detail request is made, and the list keeps only the provisional
        // row, if there is one.
        if (mediaId != null) {
            getVideoDetail(mediaId);
        }
    }

    /**
     * 添加收藏
     *
     * @param add 1添加收藏 2取消收藏
     */
    private void addCollect(int add) {
        // Users who are not logged in are sent as userId -1. The other fixed arguments are passed
        // as they stand, and errors come back through ErrorResultCallback.
        long userId = -1;
        if (UserSession.isLoggedIn()) {
            userId = UserSession.getUserId();
        }
        BusinessRequest.collectVideo(mediaId, -1, userId, add, 1, new ErrorResultCallback(this));
    }

    /**
     * 处理延时消息
     */
    Handler handler = new AdHandler(this);


    /**
     * 提交评论
     */
    final void commentVideo(String videoId, String content, long parentId, long replayUserId) {
        // Refuses sends within 3000 ms of foreSendTime. For example, with a last send at 10000 ms,
        // a try at 12500 ms gives 2500 < 3000 and only shows the toast.
        if (System.currentTimeMillis() - foreSendTime < 3000) {
            ToastUtils.showSuccessToastInActivity(this, "您评论太快了，请稍后再评论");
            return;
        }
        // Length is measured by CommonUtils.getTextLength. Anything over 70 is refused before any
        // request is made.
        if (CommonUtils.getTextLength(content) > 70) {
            ToastUtils.showSuccessToastInActivity(this, "评论内容不能超过70个文字");
            return;
        }
        // parentId is also given to the result callback, so it knows which comment a reply belongs
        // to when the result arrives.
        BusinessRequest.commentVideo(
                videoId,
                content,
                parentId,
                replayUserId,
                new VideoInfoCommentResultCallback(this, parentId)
        );
    }


    /**
     * 创建baseVideo
     *
     * @param media
     * @return
     */
    private BaseVideoBean createBaseVideo(MediaBean media) {
        BaseVideoBean base = new BaseVideoBean();
        base.setId(media.getId());
        base.setWatchMode(0);
        base.setUrl(media.getUrl());
        base.setTitle(media.getTitle());
        base.setDuration(media.getDuration());
        base.setCoverImage(media.getCoverImage());
        // Turns the watched-count text into a number. For "1.5万", the text before the marker is
        // 1.5, and 1.5 times 10000 gives 15000. Plain digits parse directly. Any other text, or
        // null, leaves the watch count unset.
        if (media.getShowWatchedTimes() != null) {
            if (media.getShowWatchedTimes().contains("万")) {
                long wathchNum = (long) (Double.parseDouble(media.getShowWatchedTimes().substring(0, media.getShowWatchedTimes().indexOf("万"))) * 10000);
                base.setWatchNums(wathchNum);
            } else if (CommonUtils.isNumeric(media.getShowWatchedTimes())) {
                base.setWatchNums(Long.parseLong(media.getShowWatchedTimes()));
            }
        }
        return base;
    }

    /**
     * Builds the local favourite record keyed by user and video. A logged-in user is stored by
     * numeric id as text, and anyone else by device UUID. The content is the JSON of
     * createBaseVideo(media).
     */
    private CollectionBean createCollectBean(MediaBean media) {
        CollectionBean collectionBean = new CollectionBean();
        String userId = "";
        if (UserSession.isLoggedIn()) {
            userId = "" + UserSession.getUserId();
        } else {
            userId = DeviceUtils.getUuid();
        }
        collectionBean.setUserId(userId);
        collectionBean.setVideoId(media.getId());
        collectionBean.setContent(GsonUtils.toJson(createBaseVideo(media)));
        return collectionBean;
    }

    /**
     * 处理所有参与曝光的数据
     */
    private void dealWithBuriedData() {
        // When there is no RecyclerView, the method returns without clearing, so the previous id
        // lists stay as they were.
        if (videoInfoRecycler == null) {
            return;
        }
        RecyclerView.LayoutManager manager = videoInfoRecycler.getLayoutManager();
        if (manager != null && manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            LogUtils2.logDebug(TAG, "first---postion--->" + firstPosition + "lastposition---->" + lastPosition);
            // Cleared on every pass, so the lists describe only the current visible window.
            showMediaIds.clear();
            showMediaTitles.clear();
            // Collects only when a range is visible and its end fits inside data. For example,
            // with rows 2..5 visible out of 10, only the MediaBean rows among data[2..5] are
            // taken, and ads, comments and the unfold row are skipped. Because lastPosition must
            // be above 0, a lone visible row 0 collects nothing.
            if (firstPosition >= 0 && lastPosition > 0 && lastPosition < data.size()) {
                for (int i = firstPosition; i <= lastPosition; i++) {
                    if (i < data.size()) {
                        Object object = data.get(i);
                        if (object instanceof MediaBean) {
                            MediaBean media = (MediaBean) object;
                            showMediaIds.add(media.getId());
                            showMediaTitles.add(media.getTitle());
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理相关视频
     */
    private void dealWithMedia() {
        // Appends the first six related videos to data as rows and puts the rest in otherMedias,
        // which the adapter receives separately. For example, 10 videos give 6 rows and 4 folded
        // items. It is called only when more than six exist.
        for (int i = 0; i < mediaData.getListMedias().size(); i++) {
            MediaBean bean = mediaData.getListMedias().get(i);
            if (i < 6) {
                data.add(bean);
            } else {
                otherMedias.add(bean);
            }
        }

    }

    /**
     * 请求广点通广告
     *
     * @param media
     */
    final void getQQVideoAd(final MediaDetailData media) {
        // The ad id comes from preferences, falling back to a built-in default. One ad is
        // requested, and the listener gets the detail data along with it.
        String adId = (String) SharedPrefUtils.getValue("2_llsp_homepage_detail_ad_id", "7090180657354642");
        mAdManager = new NativeUnifiedAD(this, "YOUR_GDT_APP_ID", adId, new VideoInfoNativeAdListener(this, media));
        mAdManager.loadData(1);
    }

    /**
     * 请求相关视频广告
     */
    final void getVideoAd(final MediaDetailData media) {
        // Uses the built-in code id unless preferences supplied listAdId. It requests one
        // banner-type native ad with images of 228x150 pixels.
        String codeId = "915774531";
        if (!TextUtils.isEmpty(listAdId)) {
            codeId = listAdId;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持deeplink外跳，true支持
                .setSupportDeepLink(true)
                //信息流的图片尺寸，单位是像素
                .setImageAcceptedSize(228, 150)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1) //请求广告数量
                .build();
        TTAdManagerHolder.getmTTAdNative(this).loadNativeAd(adSlot, new VideoInfoAdListener(this, media));
    }

    /**
     * 获取评论
     */
    final void getVideoComment() {
        // Requests page mCurrentPage with 30 comments per page. receiverComment advances
        // mCurrentPage after each non-empty page, and changeVideoInfo resets it to 0.
        BusinessRequest.requestVideoComment(
                mediaId,
                30,
                mCurrentPage,
                new VideoInfoCommentCallback(this)
        );
    }

    /**
     * When the comment ad switch is not exactly "true", it rebuilds the list and requests comments
     * at once. Otherwise it loads one 640x202 banner ad and passes the refresh flag to
     * VideoInfoAdListener2, skipping both of those direct calls here.
     */
    final void getVideoRecommendAd(boolean refresh) {
        if (!"true".equals(isOnCommentAd)) {
            setMediaData();
            getVideoComment();
            return;
        }
        String codeID = "913749721";
        if (!TextUtils.isEmpty(commentAdId)) {
            codeID = commentAdId;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                //是否支持deeplink外跳，true支持
                .setSupportDeepLink(true)
                //信息流的图片尺寸，单位是像素
                .setImageAcceptedSize(640, 202)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1) //请求广告数量
                .build();
        TTAdManagerHolder.getmTTAdNative(this).loadNativeAd(adSlot, new VideoInfoAdListener2(this, refresh));
    }

    private void init() {
        parentContent = findViewById(R.id.parent_content);
        backBtn = findViewById(R.id.back);
        playerContent = findViewById(R.id.player);
        // Cleared first, so the container holds only the player view added below.
        playerContent.removeAllViews();
        videoInfoRecycler = findViewById(R.id.video_content_recycler);
        operationContent = findViewById(R.id.operation_content);
        commentCount = findViewById(R.id.comment_count);
        commentContent = findViewById(R.id.comment_content);
        collectBtn = findViewById(R.id.collect);
        inputTexT = findViewById(R.id.input_text);
        xRefreshView = findViewById(R.id.xrefreshview);
        loginDialog = new LoginDialog(VideoInfoActivity.this);
        // The player is created and configured only while none exists. Configuring also starts
        // playback when a launch URL is present.
        if (ijkVideoView == null) {
            ijkVideoView = new IjkVideoView(this);
            setIjkVideoViewConfig();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContent.addView(ijkVideoView, params);
        inputCommentDialog = new InputCommentDialog(this);
        // Pull-down refresh is off, while silent load-more is on. Reaching the end of the list
        // therefore goes to RefreshListener as a load-more.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setSilenceLoadMore(true);
        parentContent.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        videoInfoRecycler.setOnClickListener(this);
        commentContent.setOnClickListener(this);
        inputTexT.setOnClickListener(this);
        // When launch extras provided a row, the list is built at once instead of waiting for the
        // detail request.
        if(showMedia!=null){
            setMediaData();
        }
        xRefreshView.setXRefreshViewListener(new RefreshListener(this));
        videoInfoRecycler.addOnScrollListener(new ShowMediaScrollListener(this));
        inputCommentDialog.setOnInputDoneListener(new CommentInputListener(this));
    }

    /**
     * 设置评论信息
     */
    final void setCommentData(List<CommentBean> commentBean) {
        LogUtils2.logDebug(TAG, "show---->comment");
        commentCount.setText(commentNum + "");
        // This local shadows the field position. It ends as the index of the first new comment on
        // page 0, the index of an added empty marker, or -1.
        int position = -1;
        if (commentBean != null && commentBean.size() != 0) {
            // On the first page, any empty marker or earlier comment rows are removed before the
            // new comments are added, so reloading does not duplicate rows. Later pages only
            // append.
            if (mCurrentPage == 0 && data != null && data.size() > 0 && data.get(data.size() - 1) instanceof VideoInfoAdapter2.NullCommentMarker) {
                data.remove(data.size() - 1);
            } else if (mCurrentPage == 0 && data != null && commentBeans != null && commentBeans.size() > 0) {
                data.removeAll(commentBeans);
            }
            if (data != null) {
                if (mCurrentPage == 0) {
                    // Records where comments start. For example, with 9 rows before them, the
                    // first comment lands at index 9.
                    int contentPosition = data.size();
                    position = contentPosition;
                }
                data.addAll(commentBean);
            }
            if (videoInfoAdapter != null) {
                videoInfoAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty result adds at most one NullCommentMarker at the end, and tells the adapter
            // there is no comment position.
            if (data != null && data.size() > 0) {
                if (!(data.get(data.size() - 1) instanceof VideoInfoAdapter2.NullCommentMarker)) {
                    data.add(new VideoInfoAdapter2.NullCommentMarker());
                    position = data.size() - 1;
                    if (videoInfoAdapter != null) {
                        videoInfoAdapter.setCommentPosition(-1);
                    }
                    videoInfoAdapter.notifyDataSetChanged();
                }
            }
        }
        LogUtils2.logDebug(TAG, "commentPosition---->" + position);
        // Stored for the comment button in onClick, which scrolls here.
        commentPosition = position;
        // Scrolls to the comments only once for a screen opened with isShowComment. The flag is
        // then cleared, so later pages do not jump.
        if (position != -1 && position <= data.size() - 1 && isShowComment) {
            videoInfoRecycler.smoothScrollToPosition(position);
            isShowComment = false;
        }
    }

    /**
     * Sets the controller, progress saving and exactly one state listener, since the list is
     * cleared before adding. If another player is already playing, its media player and display
     * are taken over so playback continues. Otherwise the launch URL starts with the provisional
     * bean.
     */
    private void setIjkVideoViewConfig() {
        StandardVideoController controller = new StandardVideoController(this);
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .savingProgress()
                .build();
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.clearOnVideoViewStateChangeListeners();
        ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        if (!TextUtils.isEmpty(mediaUrl)) {
            ijkVideoView.setUrl(mediaUrl);
            ijkVideoView.setTitle(mediaTitle);
            if (VideoViewManager.instance().getCurrentVideoPlayer() != null && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer() != null && VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer().isPlaying()) {
                ijkVideoView.setmMediaPlayer(VideoViewManager.instance().getCurrentVideoPlayer().getMediaPlayer());
                ijkVideoView.addDisplay();
            } else {
                if(showMedia!=null){
                    BaseVideoBean base = createBaseVideo(showMedia);
                    ijkVideoView.setBaseVideoBean(base);
                }
                ijkVideoView.start();
            }
        }
        controller.setOnProgressListener(new SeekProgressListener(this));
    }

    /**
     * Field initialisers run before onCreate, so this listener exists by the time
     * setIjkVideoViewConfig registers it.
     */
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new PlayStateTracker(this);

    /**
     * 设置视频数据并渲染
     */
    final void setMediaData() {
        // The old list is emptied before a new one replaces it, because the adapter may still be
        // holding the old reference.
        if (data != null) {
            data.clear();
        }
        // Emptied because the fresh list carries no comment rows yet. The page-0 removal in
        // setCommentData therefore finds nothing stale.
        if (commentBeans != null) {
            commentBeans.clear();
        }
        data = new ArrayList<>();
        // Row order: current video, then ads, then related videos, then the unfold row.
        // Comments are appended after it by setCommentData.
        if (showMedia != null) {
            BaseVideoBean base = createBaseVideo(showMedia);
            // Overrides the watch count with getWatchedTimes under the same rule of units of
            // 10000, when that text exists.
            if (showMedia.getWatchedTimes() != null) {
                if (showMedia.getWatchedTimes().contains("万")) {
                    long wathchNum = (long) (Double.parseDouble(showMedia.getWatchedTimes().substring(0, showMedia.getWatchedTimes().indexOf("万"))) * 10000);
                    base.setWatchNums(wathchNum);
                } else if (CommonUtils.isNumeric(showMedia.getWatchedTimes())) {
                    base.setWatchNums(Long.parseLong(showMedia.getWatchedTimes()));
                }
            }
            ijkVideoView.setBaseVideoBean(base);
            data.add(showMedia);
            showMedia.setShowMedia(true);
            // Without a launch URL the player was not started during configuration, so it starts
            // here from showMedia.
            if(TextUtils.isEmpty(mediaUrl)){
                ijkVideoView.setUrl(showMedia.getUrl());
                ijkVideoView.setTitle(showMedia.getTitle());
                ijkVideoView.start();
            }
        }
        // Server detail adds the ad rows, related videos, unfold row, collect icon and comment
        // count. getShowMedia is dereferenced here.
        if (mediaData != null) {
            mediaData.getShowMedia().setShowMedia(true);
            if (ad != null) {
                data.add(ad);
            }
            if(unifiedADData!=null){
                data.add(unifiedADData);
            }
            if (firstInMediaId == mediaId && mediaData.getShowMedia() != null && mediaData.getShowMedia().getShowWatchedTimes() != null) {
                firstWatchNums = mediaData.getShowMedia().getShowWatchedTimes();
            }
            // With more than six related videos, six become rows, the rest are folded and adBean
            // follows. For example, 9 give 6 rows and 3 folded items. From one to six, all become
            // rows.
            if (mediaData.getListMedias() != null && mediaData.getListMedias().size() > 6) {
                otherMedias.clear();
                dealWithMedia();
                if(adBean!=null){
                    data.add(adBean);
                }
            } else if (mediaData.getListMedias() != null && mediaData.getListMedias().size() > 0) {
                data.addAll(mediaData.getListMedias());
            }
            data.add(new Unfold());
            // The icon shows collected when either the local database or the isCollected flag says
            // so.
            boolean isCollect = DataBaseManager.INSTANCE.isCollectionVideoInDB(mediaId);
            if (isCollect || isCollected) {
                collectBtn.setImageResource(R.mipmap.shoucang_yishouc);
            } else {
                collectBtn.setImageResource(R.mipmap.shoucang);
            }
            // For the launch video opened from a list, the list's count is kept. Otherwise the
            // detail's count is used when it is numeric, else commentNum keeps its previous value.
            if (firstInMediaId == mediaId && position != -1) {
                commentNum = firstInCommentCount;
            } else {
                if (CommonUtils.isNumeric(mediaData.getShowMedia().getCommentNums())) {
                    commentNum = Integer.parseInt(mediaData.getShowMedia().getCommentNums());
                }
            }
        }
        // The adapter and layout manager are created on the first call only. Later calls swap in
        // the new lists and refresh.
        if (videoInfoAdapter == null) {
            layoutManager = new LinearLayoutManager(this);
            videoInfoRecycler.setLayoutManager(layoutManager);
            videoInfoAdapter = new VideoInfoAdapter2(this, data, otherMedias, mPage_id, mLabel);
            videoInfoRecycler.setAdapter(videoInfoAdapter);
        } else {
            videoInfoAdapter.updateData(data, otherMedias);
            videoInfoAdapter.notifyDataSetChanged();
        }
        // Posted 100 ms later on handler. finish removes every pending callback from it.
        handler.postDelayed(new VideoInfoUploadRunnable(this), 100);
        videoInfoAdapter.setClickListener(this);
    }

    /**
     * 显示输入请求框
     */
    private void showInputDialog() {
        // A finishing activity cannot show the dialog, so the call only logs and returns.
        if (isFinishing()) {
            LogUtils2.logError("dev_user", "activity is finishing");
            return;
        }
        if (!inputCommentDialog.isShowing() && !isFinishing()) {
            inputCommentDialog.show();
        }
    }


    /**
     * 更新视频评分
     *
     * @param mediaId
     */
    final void updateVideoScore(String mediaId) {
        // The result of the request is handled by VideoInfoLogCallback.
        BusinessRequest.updateVideoScore(
                mediaId,
                new VideoInfoLogCallback(this)
        );
    }

    final void uploadNiuBuriedData(String type, String loadType) {
        // Uses whatever dealWithBuriedData collected last. Callers wanting the current view should
        // run it first.
        String[] str = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
        NiuBuriedManager.getInstance().trackClickEvent(type, "short_video_detail", "短视频详情", str[0], str[1], loadType);
    }

    /**
     * Switches to another related video in place. It stops the current playback, resets collect
     * and paging state, starts the new URL, drops pending message 101 and requests fresh detail. A
     * null media still stops playback.
     */
    public void changeVideoInfo(MediaBean media) {
        ijkVideoView.clearAdInfo();
        ijkVideoView.stopPlayback();
        if (media != null) {
            isCollected = false;
            firstLoadComment = false;
            mediaUrl = media.getUrl();
            mediaId = media.getId();
            mCurrentPage = 0;
            showMedia = media;
            BaseVideoBean base = createBaseVideo(showMedia);
            if (showMedia.getWatchedTimes() != null) {
                if (showMedia.getWatchedTimes().contains("万")) {
                    long wathchNum = (long) (Double.parseDouble(showMedia.getWatchedTimes().substring(0, showMedia.getWatchedTimes().indexOf("万"))) * 10000);
                    base.setWatchNums(wathchNum);
                } else if (CommonUtils.isNumeric(showMedia.getWatchedTimes())) {
                    base.setWatchNums(Long.parseLong(showMedia.getWatchedTimes()));
                }
            }
            ijkVideoView.setBaseVideoBean(base);
            ijkVideoView.setUrl(mediaUrl);
            ijkVideoView.setTitle(media.getTitle());
            ijkVideoView.start();
            handler.removeMessages(101);
            getVideoDetail(media.getId());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the shared player held by VideoViewManager before notifying the list.
        VideoViewManager.instance().releaseVideoPlayer();
        // Only a screen opened from a list row posts VideoListUpateData, carrying its category and
        // row index.
        if (position != -1) {
            LogUtils2.logDebug(TAG, "finish--->"+firstInCommentCount);
            VideoListUpateData data = new VideoListUpateData();
            data.setCategoryId(categoryId);
            data.setSkipPosition(position);
            EventBus.getDefault().post(data);
        }
        // Removes every pending handler message and runnable, including the delayed upload
        // runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取视频详情
     *
     * @param videoId 视频id
     */
    public void getVideoDetail(String videoId) {
        BusinessRequest.getVideoInfo(videoId, new MediaDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results only through this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets first chance to consume back. The activity goes back only when it does
        // not. In both cases the shared player is released afterwards.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
        VideoViewManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityCompat.finishAfterTransition(this);
                break;
            // When isCollected is true, the tap cancels remotely without touching the database.
            // Otherwise the database decides: a missing entry is added and sent as 1, and an
            // existing one is deleted and sent as 2.
            case R.id.collect: {
                if (mediaData != null && mediaData.getShowMedia() != null) {
                    CollectionBean bean = createCollectBean(mediaData.getShowMedia());
                    NiuBuriedManager.getInstance().trackClickEvent("click_2", "short_video_detail", "短视频详情", mediaData.getShowMedia().getId(), "收藏");
                    if (isCollected) {
                        isCollected = false;
                        collectBtn.setImageResource(R.mipmap.shoucang);
                        ToastUtils.showSuccessToastInActivity(VideoInfoActivity.this, getResources().getString(R.string.cancle_collect));
                        addCollect(2);
                    } else {
                        if (mediaId != null && !DataBaseManager.INSTANCE.isCollectionVideoInDB(mediaId)) {
                            DataBaseManager.INSTANCE.add(bean);
                            collectBtn.setImageResource(R.mipmap.shoucang_yishouc);
                            ToastUtils.showSuccessToastInActivity(VideoInfoActivity.this, getResources().getString(R.string.collect_success));
                            if (firstInMediaId == mediaId && position != -1) {
                                firstIsCollected = true;
                            }
                            addCollect(1);
                        } else {
                            DataBaseManager.INSTANCE.delete(bean);
                            collectBtn.setImageResource(R.mipmap.shoucang);
                            ToastUtils.showSuccessToastInActivity(VideoInfoActivity.this, getResources().getString(R.string.cancle_collect));
                            if (firstInMediaId == mediaId && position != -1) {
                                firstIsCollected = false;
                            }
                            addCollect(2);
                        }
                    }
                }
                break;
            }
            case R.id.input_text:
                showInputDialog();
                break;
            // A user who is not logged in gets the login dialog instead of scrolling. When the
            // dialog is missing or already showing, the scroll goes ahead.
            case R.id.comment_content:
                if (loginDialog != null) {
                    if (!loginDialog.isShowing()) {
                        if (!UserSession.isLoggedIn()) {
                            loginDialog.show();
                            break;
                        }
                    }
                }
                if (layoutManager != null && videoInfoRecycler != null && videoInfoAdapter != null && data != null && data.size() > 0) {
                    int p = layoutManager.findFirstVisibleItemPosition();
                    LogUtils2.logDebug(TAG, "position:" + p + " commentPosition:" + commentPosition + " data.size():" + data.size());
                    // Works as a toggle. At the top of the list with a known comment start, it
                    // jumps to commentPosition. From anywhere else it returns to row 0.
                    if (p == 0 && commentPosition > 0 && commentPosition < data.size()) {
                        videoInfoRecycler.smoothScrollToPosition(commentPosition);
                    } else {
                        videoInfoRecycler.smoothScrollToPosition(0);
                    }
                } else {
                    LogUtils2.logDebug(TAG, "comment params is null");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops comment events now that the activity is gone. The player then releases its
        // resources.
        EventBus.getDefault().unregister(this);
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback, then collects the visible videos and reports the page end with them.
        ijkVideoView.pause();
        dealWithBuriedData();
        if (showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
            String[] str = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().onPageEnd("short_video_detail", "短视频详情", str[0], str[1], "页面浏览表");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback and starts page-view tracking, which is paired with onPageEnd in
        // onPause.
        ijkVideoView.resume();
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
    }

    /**
     * 接收评论和回复
     *
     * @param videoComment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverComment(VideoCommentData videoComment) {
        // New rows are appended before commentBeans grows, so the page-0 removal in setCommentData
        // only drops comments from an earlier load. After that the page advances and the server
        // count replaces commentNum.
        if (videoComment != null && videoComment.getData() != null && videoComment.getData().size() > 0) {
            setCommentData(videoComment.getData());
            xRefreshView.stopLoadMore();
            commentBeans.addAll(videoComment.getData());
            mCurrentPage++;
            commentNum = videoComment.getCount();
            if (firstInMediaId == mediaId) {
                firstInCommentCount = commentNum;
            }
            commentCount.setText(commentNum + "");
        } else {
            // An empty first page shows the empty marker. An empty later page only ends the
            // load-more spinner.
            if (mCurrentPage == 0) {
                setCommentData(null);
            }
            xRefreshView.stopLoadMore();
        }
    }


    @Override
    public void removeAd() {
        // Drops any pending message 102 from the handler.
        handler.removeMessages(102);
    }

    /**
     * Collects the visible videos again, ends the page view, then sends click_6 for a pull refresh
     * or click_7 for a load-more. Nothing is sent when no related video is visible.
     */
    public void upLoadNiuData(boolean pullRefresh) {
        dealWithBuriedData();
        if (showMediaIds.size() > 0 && showMediaTitles.size() > 0 && showMediaIds.size() == showMediaTitles.size()) {
            String[] str = CommonUtils.buildJsonStrings(showMediaIds, showMediaTitles);
            NiuBuriedManager.getInstance().onPageEnd("short_video_detail", "短视频详情", str[0], str[1], "页面浏览表");
            if (pullRefresh) {
                NiuBuriedManager.getInstance().trackClickEvent("click_6", "short_video_detail", "短视频详情", str[0], str[1], "下划刷新");
            } else {
                NiuBuriedManager.getInstance().trackClickEvent("click_7", "short_video_detail", "短视频详情", str[0], str[1], "上拉加载");
            }
        }
    }
}
