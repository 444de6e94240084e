/*
 * Runs a vertically paged, full-screen small-video feed. A RecyclerView with
 * ViewPagerLayoutManager shows entries held by SmallVideoManager, and one shared IjkVideoView is
 * moved into the current page and started there. Choosing a page calls refreshUI, which requests
 * that video's details and comments; when a SmallVideoDetailsInfo event arrives, onMessage fills
 * the page's view holder and then calls startPlay. SmallVideoManager's display list and detail
 * index are shared state that callbacks, event subscribers and delayed mHandler tasks read and
 * change. Entries whose type is not 0 are treated as ads and bound through the ad SDK instead of
 * being played.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.dialog.LoginDialog;
import com.pelvivel.lw.popup.HomePopupWindow;
import com.pelvivel.lw.popup.HomePopups;
import com.pelvivel.lw.smallvideo.SmallVideoManager;
import com.pelvivel.lw.comment.popup.CommentPopup;
import com.pelvivel.lw.ijkPlayer.controller.TikTokController;
import com.pelvivel.lw.ijkPlayer.player.IjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.PlayerConfig;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.database.data.CollectionBean;
import com.pelvivel.lw.module.database.data.PraiseBean;
import com.pelvivel.lw.module.home.model.BaseVideoBean;
import com.pelvivel.lw.module.home.model.ReportBeanResponse;
import com.pelvivel.lw.module.smallvideo.adapter.SmallVideoAdapter;
import com.pelvivel.lw.module.smallvideo.model.CommentCountChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.DetailsDataChanged;
import com.pelvivel.lw.module.smallvideo.model.DetailsVideoDelEvent;
import com.pelvivel.lw.module.smallvideo.model.ListScrollEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoDetailsInfo;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.pelvivel.lw.module.smallvideo.model.UnlikeEvent;
import com.pelvivel.lw.module.smallvideo.model.VideoOrAdData;
import com.pelvivel.lw.module.widget.InputCommentDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小视频播放界面
 */
public class SmallVideoActivity extends BaseBackActivity implements View.OnClickListener {

    static final String TAG = "SmallVideoActivity";

    RecyclerView videoRecycler;

    /**
     * One player instance serves every page: startPlay removes it from its previous FrameLayout
     * parent and adds it to the current page's container, and onDestroy releases it.
     */
    IjkVideoView mIjkVideoView;
    private TikTokController mTikTokController;

    private InputCommentDialog inputCommentDialog;

    /**
     * Comment list popup: refreshUI asks it to reload comments for a video id, and onMsg passes
     * each received SmallVideoCommentData to it.
     */
    CommentPopup commentPopWindow;

    private ImageView setting;

    /**
     * Complaint reasons shown by showComplainsPopWindow, which reads response.data, so this must
     * be assigned before that popup is opened.
     */
    ReportBeanResponse response;
    RxPermissions rxPermissions;

    /**
     * Time in milliseconds of the last sent comment, checked by isIntervalComment. It starts at 0,
     * so the first comment always passes the interval check.
     */
    long lastSendCommentTime;

    private ImageView backBtn;

    HomePopupWindow commonSettingsWindow;

    /**
     * Id of the video last passed to startPlay. It is sent with the more-icon click event and
     * stays empty until the first playback starts.
     */
    String currentVideoId = "";

    private FrameLayout videoGuide;
    private ImageView handGuide;
    private boolean guideSeen;
    private LoginDialog loginDialog;

    /**
     * Details of the video currently shown, set by onMessage(SmallVideoDetailsInfo). Praise,
     * collect, comment and unlike handling all return early while it is still null.
     */
    SmallVideoDetailsInfo.SmallShowVideo smallShowVideo;

    String updateVideoId;

    /**
     * Glide options for the author avatar, filled in init.
     */
    private RequestOptions userAvatarOptions;
    HomePopupWindow complainPopWindow;

    /**
     * Set from the "singleMode" extra. When true, the adapter shows SmallVideoManager's top list
     * and the top cover supplies the video id, instead of the shared display list.
     */
    boolean isSingleVideoMode;

    private RelativeLayout noNetworkLayout;

    private TextView refreshNetBtn;

    @Override
    public boolean isTransparent() {
        return false;
    }


    /**
     * Registers with EventBus before init, so the subscribers below are already active when init
     * calls refreshUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_layout_small_video);
        initImmersionBar(false);
        mImmersionBar.keyboardEnable(true);
        rxPermissions = new RxPermissions(this);
        init();
    }

    private void init() {
        // Read with a default of false, so the guide is shown until the user has dismissed it
        // once.
        guideSeen = (boolean) SharedPrefUtils.getValue(this,"firstUseVideo",false);

        isSingleVideoMode = getIntent().getBooleanExtra("singleMode",false);

        String videoId = getIntent().getStringExtra("videoId");

        // In single mode, a cover is built from the "mediaId" and "mediaTitle" extras and stored
        // as SmallVideoManager's top cover with detail index 0.
        if (isSingleVideoMode) {
            String opusId = getIntent().getStringExtra("mediaId");
            String title = getIntent().getStringExtra("mediaTitle");
            SmallVideoListData.VideoCoverInfo cover = new SmallVideoListData.VideoCoverInfo();
            cover.setId(opusId);
            cover.setTitle(title);
            SmallVideoManager.INSTANCE.setTopCover(cover);
            SmallVideoManager.INSTANCE.setDetailIndex(0);
        }

        setting = findViewById(R.id.small_video_setting);
        backBtn = findViewById(R.id.back_btn);
        videoRecycler = findViewById(R.id.small_video_vertical_list);

        videoGuide = findViewById(R.id.video_guide);
        handGuide = findViewById(R.id.hand_guide);

        // The adapter is bound to the top list in single mode and to the display list otherwise.
        // Every index used below refers to that list.
        SmallVideoAdapter smallVideoAdapter = new SmallVideoAdapter(isSingleVideoMode ? SmallVideoManager.INSTANCE.getTopList() : SmallVideoManager.INSTANCE.getDisplayList(), this);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this,OrientationHelper.VERTICAL);
        // With stack-from-end off, the list lays out from its first item at the top.
        viewPagerLayoutManager.setStackFromEnd(false);
        videoRecycler.setLayoutManager(viewPagerLayoutManager);
        videoRecycler.setAdapter(smallVideoAdapter);

        videoGuide.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        setting.setOnClickListener(this);

        noNetworkLayout = findViewById(R.id.small_video_no_network);

        refreshNetBtn = findViewById(R.id.tv_try_again);

        refreshNetBtn.setOnClickListener(this);

        // The player is created here rather than inflated with a page; startPlay later adds it to
        // whichever page is current.
        mIjkVideoView = new IjkVideoView(this);
        // Looping is on, so a video replays until the page changes.
        PlayerConfig config = new PlayerConfig.Builder()
                .setLooping() // 循环播放
                .build();

        mIjkVideoView.setPlayerConfig(config);
        // 控制器
        mTikTokController = new TikTokController(this);
        mIjkVideoView.setVideoController(mTikTokController); //设置控制器
        mIjkVideoView.setBackgroundColor(Color.TRANSPARENT);
        // Existing listeners are cleared before VideoPlayStateHandler is added, so only that
        // handler receives the player's state changes.
        mIjkVideoView.clearOnVideoViewStateChangeListeners();
        mIjkVideoView.addOnVideoViewStateChangeListener(new VideoPlayStateHandler(this));

        // VideoScrollHandler receives the list's scroll callbacks.
        videoRecycler.addOnScrollListener(new VideoScrollHandler(this));

        LogUtils2.logDebug(TAG,"------small details init videoId:" + videoId);
        // Runs in both modes. It sets the detail index to the position of the "videoId" extra in
        // the display list, and the list then scrolls straight to that index.
        SmallVideoManager.INSTANCE.setDetailIndex(SmallVideoManager.INSTANCE.indexOfDisplayVideo(videoId));

        videoRecycler.scrollToPosition(SmallVideoManager.INSTANCE.getDetailIndex());

        inputCommentDialog = new InputCommentDialog(this);
        // This CommentInputCallback is used by the input dialog; a separate instance is given to
        // the comment popup below.
        inputCommentDialog.setOnInputDoneListener(new CommentInputCallback(this));

        // PageChangeListener receives the pager's page-selection callbacks.
        viewPagerLayoutManager.setOnViewPagerListener(new PageChangeListener(this));

        // CommentActionListener receives the actions from each page's buttons.
        smallVideoAdapter.setListener(new CommentActionListener(this));


        // guideSeen is true once the guide has been dismissed, which is stored under
        // "firstUseVideo". The guide and hand animation show only while it is false.
        if (guideSeen) {
            videoGuide.setVisibility(View.GONE);
        } else {
            videoGuide.setVisibility(View.VISIBLE);
            floatAnim(handGuide,1000);
        }

        loginDialog = new LoginDialog(this);

        // Avatars show the default avatar while loading and on error, and are requested at 300 by
        // 300 pixels.
        userAvatarOptions = new RequestOptions();
        userAvatarOptions.placeholder(R.mipmap.user_avatar_default);
        userAvatarOptions.error(R.mipmap.user_avatar_default);
        userAvatarOptions.override(300,300);

        commentPopWindow = new CommentPopup(this);
        commentPopWindow.setInputDoneListener(new CommentInputCallback(this));
        commentPopWindow.setVideoDetail(isSingleVideoMode);

        // First load: single mode asks for the top video. Otherwise details are requested only
        // when the display list has items.
        if (isSingleVideoMode) {
            refreshUI(SmallVideoManager.INSTANCE.getTopVideoId());
        } else {
            if (SmallVideoManager.INSTANCE.getDisplaySize() > 0) {
                refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId());
            }
        }
    }

    /**
     * True only when more than 3000 ms have passed since the last comment. For example, a last
     * comment at 10,000 and a current time of 12,500 give 2,500, so the result is false and
     * sendComment shows the too-fast toast.
     */
    private boolean isIntervalComment() {
        return System.currentTimeMillis() - lastSendCommentTime > 3000;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Swipe-to-go-back is turned off for this screen once super.onPostCreate has run.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player before the EventBus registration is removed.
        mIjkVideoView.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores a response without data. Otherwise it stores the show media as smallShowVideo, fills
     * the current page's views and starts playback. updateCurrentVideoItem may return early when
     * the activity is finishing or has no holder, but startPlay is still called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SmallVideoDetailsInfo videoDetailsInfo) {
        if (videoDetailsInfo.getData() == null)
            return;
        smallShowVideo = videoDetailsInfo.getData().getShowMedia();

        LogUtils2.logDebug(TAG,"small url:" + smallShowVideo.getUrl());

        updateCurrentVideoItem(smallShowVideo);
        startPlay(smallShowVideo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(SmallVideoCommentData commentList) {
        LogUtils2.logDebug(TAG,"------small comment data listSize:" + commentList.getCount());
        commentPopWindow.updateComments(commentList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player and closes the page-view tracking that onResume opens.
        mIjkVideoView.pause();
        NiuBuriedManager.getInstance().onPageEnd("small_video_detail","小视频详情","","","页面浏览表");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume sets the no-network layout and the list from the current connection state;
        // the retry button in onClick reverses this once the device is online again.
        noNetworkLayout.setVisibility(NetworkUtils.isNetworkConnected(this) ? View.GONE : View.VISIBLE);
        videoRecycler.setVisibility(NetworkUtils.isNetworkConnected(this) ? View.VISIBLE : View.GONE);

        mIjkVideoView.resume();
        NiuBuriedManager.getInstance().onPageStart("view_page","页面浏览表");
    }



    /**
     * Posts a ListScrollEvent with the current item's id when the list is not empty. If that id is
     * empty, the id of the item one before the detail index is used. For example, index 4 falls
     * back to item 3, while index 0 leaves the id empty because -1 fails the range check.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (SmallVideoManager.INSTANCE.getDisplaySize() > 0) {
            String id = SmallVideoManager.INSTANCE.getCurrentDetailId();
            if (TextUtils.isEmpty(id)) {
                int position = SmallVideoManager.INSTANCE.getDetailIndex() - 1;
                if (position >= 0 && position < SmallVideoManager.INSTANCE.getDisplaySize()) {
                    id = SmallVideoManager.INSTANCE.getVideoIdAt(position);
                }
            }
            LogUtils2.logDebug(TAG,"-------small back to list:" + id);
            EventBus.getDefault().post(new ListScrollEvent(true,false,id));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade-out.
        overridePendingTransition(0,R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete share flows started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Does nothing while a complaint popup is already showing. Otherwise it builds a new one from
     * response.data with a ComplainItemHandler.
     */
    public void showComplainsPopWindow() {
        if (complainPopWindow != null && complainPopWindow.isShowing()) {
            return;
        }
        complainPopWindow = HomePopups.showComplainsPopup(this,response.data,new ComplainItemHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.small_video_setting:
                // The more popup receives the current praise and collect flags. Both are false
                // before any details have loaded.
                HashMap<String,Boolean> praiseState = new HashMap<>();
                praiseState.put("isPraise",smallShowVideo != null ? smallShowVideo.isPraise() : false);
                praiseState.put("isCollect",smallShowVideo != null ? smallShowVideo.isConnection() : false);
                NiuBuriedManager.getInstance().trackClickEvent("click_26","small_video_detail","小视频详情",currentVideoId,"点击更多图标");
                commonSettingsWindow = HomePopups.showMorePopup(this,praiseState,new ShareActionHandler(this));
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.video_guide:
                // Dismissing the guide hides it now and stores "firstUseVideo" as true, so init
                // will not show it again.
                videoGuide.setVisibility(View.GONE);
                SharedPrefUtils.putValue(this,"firstUseVideo",true);
                guideSeen = true;
                break;
            case R.id.tv_try_again:
                // Back online: the list returns and the current video, or a first page, is loaded again.
                if (NetworkUtils.isNetworkConnected(this)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    videoRecycler.setVisibility(View.VISIBLE);
                    if (isSingleVideoMode) {
                        refreshUI(SmallVideoManager.INSTANCE.getTopVideoId());
                    } else if (SmallVideoManager.INSTANCE.getDisplaySize() > 0) {
                        refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId());
                    } else {
                        SmallVideoManager.INSTANCE.loadRecommend(true);
                    }
                } else {
                    // Still offline: only a toast is shown, and the no-network layout stays
                    // visible.
                    ToastUtils.showSuccessToast("网络不可用，请检查网络");
                }
                break;
        }
    }

    /**
     * Only the event's count is used; its position is only logged. The holder updated is the one
     * at the current detail index, and nothing changes if that page is not laid out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CommentCountChangedEvent commentCountChangedEvent) {
        LogUtils2.logDebug(TAG,"small ----comment Count Changed:" + commentCountChangedEvent.getCommentCount() + " position:" + commentCountChangedEvent.getPosition());
        SmallVideoAdapter.SmallVideoViewHolder viewHolder = (SmallVideoAdapter.SmallVideoViewHolder) videoRecycler.findViewHolderForAdapterPosition(SmallVideoManager.INSTANCE.getDetailIndex());
        if (viewHolder != null) {
            viewHolder.commentCountText.setText(String.valueOf(commentCountChangedEvent.getCommentCount()) + "条评论");
        }
    }

    /**
     * Toggles collect for the current video. The database row is added or removed first, based on
     * whether it already exists; then the in-memory flag is flipped and the icon and text colour
     * follow. Logged-in users send the change through unLikeOrUnCollections with action type 1
     * after turning it on and 2 after turning it off. Guests have the count adjusted locally.
     */
    final void onConnectionsStateChanged(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {

        if (smallShowVideo == null || viewHolder == null) {
            return;
        }

        NiuBuriedManager.getInstance().trackClickEvent("click_2","small_video_detail","小视频详情",smallShowVideo.getId(),"收藏");
        setConnectionDb(smallShowVideo);
        smallShowVideo.setConnection(!smallShowVideo.isConnection());

        viewHolder.connectionsIcon.setImageResource(smallShowVideo.isConnection() ? R.mipmap.small_details_connections_selected : R.mipmap.small_details_connections);
        viewHolder.connectionsCountText.setTextColor(smallShowVideo.isConnection() ? getResources().getColor(R.color.color_FF6C23) : getResources().getColor(R.color.color_FFFFFF));

        if (UserSession.isLoggedIn()) {
            unLikeOrUnCollections(!smallShowVideo.isConnection() ? 2 : 1, 1, true);
        } else {
            setConnectionsCount(viewHolder);
        }
    }

    /**
     * A pull-down refresh replaces the display list with the received items; otherwise they are
     * appended. The adapter is then fully rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DetailsDataChanged detailsDataChanged) {
        LogUtils2.logDebug(TAG,"-------small details list changed------:");
        if (videoRecycler == null) return;
        if (detailsDataChanged.videoAdList != null) {
            if (detailsDataChanged.isPullDown) {
                LogUtils2.logDebug(TAG,"small Pull Down Refresh add data");
                SmallVideoManager.INSTANCE.clearDisplay();
                SmallVideoManager.INSTANCE.appendDisplay(detailsDataChanged.videoAdList);
            } else {
                SmallVideoManager.INSTANCE.appendDisplay(detailsDataChanged.videoAdList);
            }
        }
        LogUtils2.logDebug(TAG,"-----small details refresh list:" + SmallVideoManager.INSTANCE.getDisplaySize() + "  current position:" + SmallVideoManager.INSTANCE.getDetailIndex());
        videoRecycler.getAdapter().notifyDataSetChanged();
        // When the current index holds a type 0 entry, details are requested after 200 ms so the
        // rebound list can lay out first. This is skipped in single mode, whose list is separate.
        if (SmallVideoManager.INSTANCE.getDisplayTypeAtDetail() == 0) {
            mHandler.postDelayed(() -> {
                if (!isSingleVideoMode) {
                    refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId());
                }
            },200);
        }
    }

    /**
     * Returns when the activity is finishing or, on API 17 and later where isDestroyed exists,
     * destroyed. The current entry's data is cast to TTDrawFeedAd, so this must only be called
     * when that entry is not type 0.
     */
    final void updateAdItem(int position) {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        VideoOrAdData data = SmallVideoManager.INSTANCE.getDisplayItemAt(SmallVideoManager.INSTANCE.getDetailIndex());
        TTDrawFeedAd smallVideoAd = (TTDrawFeedAd) data.getData();
        bindAdAndDownload(smallVideoAd,position);
    }

    /**
     * Prepares the ad for download handling and interruptible playback, and hides the settings
     * icon even when no holder is found. The holder is looked up at the current detail index;
     * position only goes to AdInteractionHandler.
     */
    private void bindAdAndDownload(TTDrawFeedAd ad,int position) {
        if (ad == null) return;

        ad.setActivityForDownloadApp(this);
        SmallVideoAdapter.SmallVideoViewHolder viewHolder = (SmallVideoAdapter.SmallVideoViewHolder) videoRecycler.findViewHolderForAdapterPosition(SmallVideoManager.INSTANCE.getDetailIndex());
        ad.setCanInterruptVideoPlay(true);
        ad.setPauseIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.button_bofang), 100);

        setting.setVisibility(View.GONE);

        if (viewHolder == null) {
            LogUtils2.logError(TAG,"small  item=" + (viewHolder == null));
            return;
        }
        // The page container's old content is removed before the ad's own view is added, so the ad
        // replaces the video area.
        viewHolder.container.removeAllViews();
        viewHolder.container.addView(ad.getAdView());

        setting.setVisibility(View.GONE);

        viewHolder.title.setText(ad.getDescription());
        viewHolder.nickname.setText("广告");
        // Uses the ad's own logo bitmap when it has one, otherwise a bundled logo.
        if (ad.getAdLogo() != null) {
            viewHolder.avatar.setImageBitmap(ad.getAdLogo());
        } else {
            viewHolder.avatar.setImageResource(R.mipmap.ad_logo_csj);
        }

        // The whole item view is the click area. Title, thumb, download button, nickname and
        // avatar are registered as creative views.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(viewHolder.itemView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(viewHolder.title);
        creativeViewList.add(viewHolder.thumb);
        creativeViewList.add(viewHolder.downloadButton);
        creativeViewList.add(viewHolder.nickname);
        creativeViewList.add(viewHolder.avatar);

        ad.registerViewForInteraction((ViewGroup)viewHolder.itemView, clickViewList, creativeViewList, new AdInteractionHandler(this,position));
    }

    /**
     * Toggles praise the same way collect is toggled: the database row first, then the flag, icon
     * and colour. Logged-in users send 1 when the video is now praised and 2 when it is not, and
     * PraiseCallback receives the holder. Guests have the count adjusted locally.
     */
    final void praiseVideo(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {
        if (smallShowVideo == null || viewHolder == null)
            return;
        NiuBuriedManager.getInstance().trackClickEvent("click_1","small_video_detail","小视频详情",smallShowVideo.getId(),"视频点赞");
        setPraiseDb(smallShowVideo);
        smallShowVideo.setPraise(!smallShowVideo.isPraise());

        viewHolder.likeIcon.setImageResource(smallShowVideo.isPraise() ? R.mipmap.small_details_praise_selected : R.mipmap.small_details_praise);
        viewHolder.likeCountText.setTextColor(smallShowVideo.isPraise() ? getResources().getColor(R.color.color_FF6C23) : getResources().getColor(R.color.color_FFFFFF));

        if (UserSession.isLoggedIn()) {
            BusinessRequest.praiseVideo(smallShowVideo.getId(),1, UserSession.getUserId(),smallShowVideo.isPraise() ? 1 : 2,new PraiseCallback(this,viewHolder));
        } else {
            setPraiseCount(viewHolder);
        }
    }

    /**
     * Chooses add or delete from what the database already holds, not from smallShowVideo's flag.
     * A fresh CollectionBean is built for either case.
     */
    private void setConnectionDb(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        if (DataBaseManager.INSTANCE.isCollectionVideoInDB(smallShowVideo.getId())) {
            DataBaseManager.INSTANCE.delete(createCollectBean(smallShowVideo));
        } else {
            DataBaseManager.INSTANCE.add(createCollectBean(smallShowVideo));
        }
    }

    /**
     * Shows the collect or uncollect toast based on the already flipped flag, then changes the
     * count by one while it is below 1000. For example, 41 collected and now on gives "42收藏". At
     * 1000 or more the count is left as is and "999+" is shown. The holder may be null, as when
     * called from onMessage(UnlikeEvent); then only the count changes.
     */
    private void setConnectionsCount(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {
        ToastUtils.showSuccessToast(getString(smallShowVideo.isConnection() ? R.string.collect_success : R.string.cancle_collect));
        if (smallShowVideo.getHasBeenCollected() < 1000) {
            if (smallShowVideo.isConnection()) {
                smallShowVideo.setHasBeenCollected(smallShowVideo.getHasBeenCollected() + 1);
            } else {
                smallShowVideo.setHasBeenCollected(smallShowVideo.getHasBeenCollected() - 1);
            }
            if (viewHolder != null) {
                viewHolder.connectionsCountText.setText(smallShowVideo.getHasBeenCollected() + "收藏");
            }
        } else if (viewHolder != null) {
            viewHolder.connectionsCountText.setText("999+" + "收藏");
        }
    }

    /**
     * Rows are keyed by the logged-in user id, or the device UUID for guests, plus the video id.
     * The content is the JSON of the BaseVideoBean built from the same details.
     */
    private PraiseBean createPraiseBean(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        PraiseBean praiseBean = new PraiseBean();
        praiseBean.setUserId(UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid());
        praiseBean.setVideoId(smallShowVideo.getId());
        praiseBean.setContent(GsonUtils.toJson(createBaseVideoBean(smallShowVideo)));
        return praiseBean;
    }

    /**
     * Builds a collection row with the same user key, video id and JSON content as
     * createPraiseBean.
     */
    private CollectionBean createCollectBean(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        CollectionBean collectionBean = new CollectionBean();
        collectionBean.setUserId(UserSession.isLoggedIn() ? UserSession.getUserId() + "" : DeviceUtils.getUuid());
        collectionBean.setVideoId(smallShowVideo.getId());
        collectionBean.setContent(GsonUtils.toJson(createBaseVideoBean(smallShowVideo)));
        return collectionBean;
    }

    /**
     * Chooses add or delete from what the database holds, mirroring setConnectionDb for praise
     * rows.
     */
    private void setPraiseDb(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        if (DataBaseManager.INSTANCE.isPraiseInDB(smallShowVideo.getId())) {
            DataBaseManager.INSTANCE.delete(createPraiseBean(smallShowVideo));
        } else {
            DataBaseManager.INSTANCE.add(createPraiseBean(smallShowVideo));
        }
    }

    /**
     * Same counting rule as setConnectionsCount. For example, 12 likes and now praised gives
     * "13点赞". The holder is used without a null check, so callers must pass a laid-out holder;
     * praiseVideo returns before calling this when it is null.
     */
    final void setPraiseCount(SmallVideoAdapter.SmallVideoViewHolder viewHolder) {
        ToastUtils.showSuccessToast(getString(smallShowVideo.isPraise() ? R.string.praise_success : R.string.unpraise));
        if (smallShowVideo.getGiveThumbsNums() < 1000) {
            if (smallShowVideo.isPraise()) {
                smallShowVideo.setGiveThumbsNums(smallShowVideo.getGiveThumbsNums() + 1);
            } else {
                smallShowVideo.setGiveThumbsNums(smallShowVideo.getGiveThumbsNums() - 1);
            }
            viewHolder.likeCountText.setText(smallShowVideo.getGiveThumbsNums() + "点赞");
        } else {
            viewHolder.likeCountText.setText("999+" + "点赞");
        }
    }

    /**
     * Fills the current page's holder from the details. It returns without changes when the
     * activity is finishing or destroyed, or when the page at the detail index is not laid out.
     */
    private void updateCurrentVideoItem(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        SmallVideoAdapter.SmallVideoViewHolder viewHolder = (SmallVideoAdapter.SmallVideoViewHolder) videoRecycler.findViewHolderForAdapterPosition(SmallVideoManager.INSTANCE.getDetailIndex());
        if (viewHolder == null) {
            LogUtils2.logError(TAG,"small update item is null");
            return;
        }

        // Video pages show the settings icon again; bindAdAndDownload hides it for ad pages.
        setting.setVisibility(View.VISIBLE);

        // 点赞、收藏状态以本地数据库为准
        smallShowVideo.setPraise(DataBaseManager.INSTANCE.isPraiseInDB(smallShowVideo.getId()));
        smallShowVideo.setConnection(DataBaseManager.INSTANCE.isCollectionVideoInDB(smallShowVideo.getId()));

        // Title, cover with a cross-fade, avatar and nickname come from the details, followed by
        // the counts and toggle states.
        viewHolder.title.setText(smallShowVideo.getTitle());

        RequestBuilder<Drawable> coverRequest = Glide.with(this).load(smallShowVideo.getCoverImage());
        coverRequest.transition(new DrawableTransitionOptions().crossFade());
        coverRequest.into(viewHolder.thumb);

        RequestBuilder<Drawable> avatarRequest = Glide.with(this).load(smallShowVideo.getAvatar());
        avatarRequest.apply(userAvatarOptions);
        avatarRequest.into(viewHolder.avatar);

        viewHolder.nickname.setText(smallShowVideo.getNickname());

        // Counts of 1000 or more are shown as "999+", both here and for the collect count below.
        if (smallShowVideo.getGiveThumbsNums() < 1000) {
            viewHolder.likeCountText.setText(smallShowVideo.getGiveThumbsNums() + "点赞");
        } else {
            viewHolder.likeCountText.setText("999+" + "点赞");
        }
        viewHolder.likeIcon.setImageResource(smallShowVideo.isPraise() ? R.mipmap.small_details_praise_selected : R.mipmap.small_details_praise);
        viewHolder.likeCountText.setTextColor(smallShowVideo.isPraise() ? getResources().getColor(R.color.color_FF6C23) : getResources().getColor(R.color.color_FFFFFF));

        if (smallShowVideo.getHasBeenCollected() < 1000) {
            viewHolder.connectionsCountText.setText(smallShowVideo.getHasBeenCollected() + "收藏");
        } else {
            viewHolder.connectionsCountText.setText("999+" + "收藏");
        }
        viewHolder.connectionsIcon.setImageResource(smallShowVideo.isConnection() ? R.mipmap.small_details_connections_selected : R.mipmap.small_details_connections);
        viewHolder.connectionsCountText.setTextColor(smallShowVideo.isConnection() ? getResources().getColor(R.color.color_FF6C23) : getResources().getColor(R.color.color_FFFFFF));
    }

    /**
     * Returns when the activity is finishing or when the player or data is null. The id is
     * recorded before the item view is checked, so currentVideoId changes even when playback does
     * not start.
     */
    private void startPlay(SmallVideoDetailsInfo.SmallShowVideo smallShowVideo) {
        if (isFinishing() || mIjkVideoView == null || smallShowVideo == null) {
            LogUtils2.logError(TAG,"is finishing or video or data is null ");
            return;
        }

        LogUtils2.logDebug(TAG,"-------small start play mediaId:" + smallShowVideo.getId());

        currentVideoId = smallShowVideo.getId();

        // The target container comes from the RecyclerView's first attached child, not from the
        // detail index.
        View itemView = videoRecycler.getChildAt(0);
        if (itemView == null) {
            LogUtils2.logError(TAG,"item view is null");
            return;
        }

        FrameLayout detailsVideoContainer = itemView.findViewById(R.id.small_video_details_container);

        // The controller's thumb shows the cover until frames arrive.
        GlideUtils.loadImageWithFade(this,smallShowVideo.getCoverImage(),mTikTokController.getThumb());

        // A View may have only one parent, and addView on a view that still has one throws
        // IllegalStateException, so the player is detached from its previous page first.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }

        detailsVideoContainer.addView(mIjkVideoView);

        LogUtils2.logDebug(TAG,"-------small start play url:" + smallShowVideo.getUrl());

        mIjkVideoView.setUrl(smallShowVideo.getUrl());
        mIjkVideoView.setBaseVideoBean(createBaseVideoBean(smallShowVideo));
        // The recommendation request id comes from the top cover in single mode and from the
        // current cover otherwise. It is set only when that cover exists.
        if ((isSingleVideoMode && SmallVideoManager.INSTANCE.getTopCover() != null) ||  (!isSingleVideoMode && SmallVideoManager.INSTANCE.getCurrentCover() != null)) {
            mIjkVideoView.setRecRequestId(isSingleVideoMode ? SmallVideoManager.INSTANCE.getTopCover().getRecRequestId() : SmallVideoManager.INSTANCE.getCurrentCover().getRecRequestId());
        }
        // Stops any playing or preparing video after the new url is set and before start.
        stopPlay();
        mIjkVideoView.start();
        mIjkVideoView.setScreenScale(5);
        // Records a play event with the player's once-play id and score, along with the video's
        // id, duration, title and url.
        NiuBuriedManager.getInstance().trackPlayEvent("play_1","small_video_detail"
                ,"小视频",smallShowVideo.getId(),"小视频","","","","", mIjkVideoView.oncePlayId,smallShowVideo.getDuration() + "",smallShowVideo.getTitle(),smallShowVideo.getUrl(), mIjkVideoView.score,"点击播放","","1");
        LogUtils2.logDebug(TAG,"-------small start play mediaId  started----------");
    }

    /**
     * Forwards to SmallVideoManager.collectVideo with the current video id. The last argument is
     * the inverse of isCollect, so the true passed by onConnectionsStateChanged becomes false.
     */
    final void unLikeOrUnCollections(int actionType,int type, boolean isCollect) {
        if (smallShowVideo == null) {
            return;
        }
        SmallVideoManager.INSTANCE.collectVideo(smallShowVideo.getId(),actionType,type,!isCollect);
    }

    /**
     * Handled only while this activity is on top. Like with code "0000" shows the delete tip.
     * Not-like with "0000" updates the collect count for the current page. Like with "2007" shows
     * the event's message. Not-like with "a100007" logs the user out. Any other combination does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UnlikeEvent unlikeEvent) {
        LogUtils2.logDebug(TAG,"small unlikeEvent:" + unlikeEvent.getCode());
        if (!CommonUtils.isActivityOnTop(this)) {
            return;
        }
        if (unlikeEvent.isLike() && TextUtils.equals(unlikeEvent.getCode(),"0000")) {
            ToastUtils.showSuccessToast(getString(R.string.delete_video_tip));
        } else if (!unlikeEvent.isLike() && TextUtils.equals(unlikeEvent.getCode(),"0000")) {

            setConnectionsCount((SmallVideoAdapter.SmallVideoViewHolder) videoRecycler.findViewHolderForAdapterPosition(SmallVideoManager.INSTANCE.getDetailIndex()));
        } else if (unlikeEvent.isLike() && TextUtils.equals(unlikeEvent.getCode(),"2007")) {
            ToastUtils.showSuccessToast(unlikeEvent.getMessage());
        } else if (!unlikeEvent.isLike() && TextUtils.equals(unlikeEvent.getCode(),"a100007")) {
            UserSession.logout(this);
        }
    }

    /**
     * Logged-in users must leave more than 3 seconds between comments, checked by
     * isIntervalComment. Guests get the login dialog with a LoginDoneCallback holding the comment
     * text. Nothing happens if the dialog is already showing, or if the activity is finishing.
     */
    final void sendComment(String comment) {
        if (smallShowVideo == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            if (!isIntervalComment()) {
                ToastUtils.showSuccessToast("您评论太快了，请稍后再评论");
                return;
            }
            BusinessRequest.commentVideo(smallShowVideo.getId(),comment, UserSession.getUserId(),-1,new SendCommentCallback(this,comment));
        } else {
            if (!loginDialog.isShowing()) {
                loginDialog.setListener(new LoginDoneCallback(this,comment));
                if ((!isFinishing())) {
                    loginDialog.show();
                }
            }
        }
    }

    /**
     * ComplainsReasonCallback receives the list of complaint reasons.
     */
    final void getComplainsReasons() {
        BusinessRequest.getComplainsReasons(new ComplainsReasonCallback(this));
    }

    final void reportVideo(String id,String reason) {
        // Sends the report with 0 as the first argument; ReportVideoCallback handles the result.
        BusinessRequest.reportVideo(0,id,reason,new ReportVideoCallback(this));
    }

    /**
     * Acts only while the player is playing or preparing, so calling it on an idle player, or
     * again after a stop, does nothing.
     */
    final void stopPlay() {
        if (mIjkVideoView == null)
            return;
        if (mIjkVideoView.isPlaying() || mIjkVideoView.isPreparing()) {
            mIjkVideoView.pause();
            mIjkVideoView.stopPlayback();
        }
    }

    /**
     * Moves the hand image between -93 and 93 pixels of translationY and back, taking 1000 ms per
     * cycle and repeating forever. The AnimatorSet starts after the given delay.
     */
    private void floatAnim(View handView,int delay) {

        List<Animator> animators = new ArrayList<>();

        ObjectAnimator translate = ObjectAnimator.ofFloat(handView,"translationY",new float[]{-93,93,-93});

        translate.setDuration(1000);
        translate.setRepeatCount(ValueAnimator.INFINITE);
        translate.start();

        animators.add(translate);

        AnimatorSet set = new AnimatorSet();

        set.playTogether(animators);
        set.setStartDelay(delay);
        set.start();
    }

    final void dealWithShareAndCopy(int actionCode) {
        // Dismisses the more popup when it is showing.
        if (commonSettingsWindow != null && commonSettingsWindow.isShowing()) {
            commonSettingsWindow.dismiss();
        }

    }

    private void getSmallVideoDetails(String videoId) {
        LogUtils2.logDebug(TAG,"-------getSmallVideoDetails--------" + videoId);
        // VideoDetailsCallback receives the details response for this id.
        BusinessRequest.requestSmallVideoDetails(videoId,new VideoDetailsCallback(this));
    }

    /**
     * Requests the video's details and reloads the comment popup for the same id. Init, the retry
     * button, list changes, removals and playNext all load a video through this method.
     */
    final void refreshUI(String videoId) {
        getSmallVideoDetails(videoId);
        commentPopWindow.refreshComments(videoId);
    }

    final void showInputDialog() {
        if (isFinishing()) {
            LogUtils2.logError(TAG,"activity is finishing");
            return;
        }
        // A second show is skipped while the dialog is already open.
        if (!inputCommentDialog .isShowing()) {
            inputCommentDialog .show();
        }
    }

    /**
     * An index of -1 rebinds the whole list; any other index removes that entry. A
     * DetailsVideoDelEvent with the current detail id is posted before the removal, and the items
     * after it are rebound. For example, removing 2 from 6 entries leaves 5 and rebinds positions
     * 2 to 4. Removing the last entry skips the range update.
     */
    final void notifyListViewChanged(int detailIndex) {
        LogUtils2.logDebug(TAG,"small data changed position:" + detailIndex + " list listSize:" + SmallVideoManager.INSTANCE.getDisplaySize());
        if (detailIndex == -1) {
            videoRecycler.getAdapter().notifyDataSetChanged();
        } else {
            if (SmallVideoManager.INSTANCE.getDisplaySize() <= 0) return;
            EventBus.getDefault().post(new DetailsVideoDelEvent(SmallVideoManager.INSTANCE.getCurrentDetailId()));
            SmallVideoManager.INSTANCE.removeDisplayAt(detailIndex);
            videoRecycler.getAdapter().notifyItemRemoved(detailIndex);
            if (detailIndex != SmallVideoManager.INSTANCE.getDisplaySize()) {
                videoRecycler.getAdapter().notifyItemRangeChanged(detailIndex,SmallVideoManager.INSTANCE.getDisplaySize() - detailIndex);
            }
        }
        LogUtils2.logDebug(TAG,"small data changed current position:" + SmallVideoManager.INSTANCE.getDetailIndex() + " list listSize:" + SmallVideoManager.INSTANCE.getDisplaySize());
        // If the detail index is still inside the list, after 200 ms a video entry is reloaded,
        // while for an ad entry playback is stopped and the ad is bound. If the index has run past
        // the end, more entries are requested with loadRecommend(false).
        if (SmallVideoManager.INSTANCE.getDetailIndex() < SmallVideoManager.INSTANCE.getDisplaySize()) {
            mHandler.postDelayed(() -> {
                if (SmallVideoManager.INSTANCE.getDisplayTypeAtDetail() == 0) {
                    refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId());
                } else {
                    stopPlay();
                    LogUtils2.logDebug(TAG,"Item type:" + SmallVideoManager.INSTANCE.getDisplayTypeAtDetail());
                    updateAdItem(detailIndex);
                }
            },200);
        } else {
            SmallVideoManager.INSTANCE.loadRecommend(false);
        }
    }

    /**
     * Moves to the next entry and calls itself again past entries that are not type 0; at the end
     * of the list it stops without action. For example, from index 3 with an ad at 4 and a video
     * at 5, the index becomes 4, then 5, and only then does the page scroll and refreshUI run
     * after 500 ms. A trailing ad leaves the index on it with no scroll.
     */
    final void playNext() {
        if (SmallVideoManager.INSTANCE.getDisplaySize() > 0) {
            int nextIndex = SmallVideoManager.INSTANCE.getDetailIndex() + 1;
            if (nextIndex >= 0 && nextIndex < SmallVideoManager.INSTANCE.getDisplaySize()) {
                SmallVideoManager.INSTANCE.setDetailIndex(nextIndex);
                // 跳过非视频条目
                if (SmallVideoManager.INSTANCE.getDisplayTypeAt(nextIndex) == 0) {
                    stopPlay();
                    videoRecycler.scrollToPosition(SmallVideoManager.INSTANCE.getDetailIndex());
                    mHandler.postDelayed(() -> refreshUI(SmallVideoManager.INSTANCE.getCurrentDetailId()),500);
                } else {
                    playNext();
                }
            }
        }
    }

    final void updateVideoScore(String videoId) {
        // ScoreUpdateCallback receives the result of the score update.
        BusinessRequest.updateVideoScore(videoId,new ScoreUpdateCallback(this));
    }

    /**
     * Builds the BaseVideoBean used for database rows and by the player. The "条评论" suffix is
     * removed before parsing, so "12条评论" becomes 12; any other non-digit text makes parseInt throw
     * NumberFormatException. Watch mode is always 1.
     */
    public BaseVideoBean createBaseVideoBean(SmallVideoDetailsInfo.SmallShowVideo smallVideoBean) {
        BaseVideoBean baseVideoBean = new BaseVideoBean();
        baseVideoBean.setId(smallVideoBean.getId());
        if (smallVideoBean.getCommentNums() != null) {
            baseVideoBean.setCommentNums(Integer.parseInt(smallVideoBean.getCommentNums().replace("条评论","")));
        }
        baseVideoBean.setCoverImage(smallVideoBean.getCoverImage());
        baseVideoBean.setDuration(smallVideoBean.getDuration());
        baseVideoBean.setTitle(smallVideoBean.getTitle());
        baseVideoBean.setUrl(smallVideoBean.getUrl());
        if (!TextUtils.isEmpty(smallVideoBean.getWatchedTimes())) {
            // A "万" count is multiplied by 10000 when the part before it passes
            // CommonUtils.isNumeric, so "12万" becomes 120000. A plain numeric string is parsed
            // directly, and anything else leaves the watch count unset.
            if (smallVideoBean.getWatchedTimes().contains("万") && CommonUtils.isNumeric(smallVideoBean.getWatchedTimes().substring(0,smallVideoBean.getWatchedTimes().indexOf("万")))) {
                baseVideoBean.setWatchNums((long) (Double.parseDouble(smallVideoBean.getWatchedTimes().substring(0,smallVideoBean.getWatchedTimes().indexOf("万"))) * 10000));
            } else if (CommonUtils.isNumeric(smallVideoBean.getWatchedTimes())) {
                baseVideoBean.setWatchNums(Long.parseLong(smallVideoBean.getWatchedTimes()));
            }
        }
        baseVideoBean.setWatchMode(1);
        return baseVideoBean;
    }

    /**
     * A main-looper handler for the delayed reloads and ad binding. As an instance field, it is
     * created when the activity object is constructed, before onCreate runs.
     */
    Handler mHandler = new SmallVideoHandler(this,Looper.getMainLooper());

}
