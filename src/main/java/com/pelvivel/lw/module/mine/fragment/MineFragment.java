/*
 * Drives the personal "mine" screen: login state and avatar, shortcuts to other activities, a
 * two-row game strip, a hot-sport grid, a game banner pager, a lottery entry and two optional ad
 * slots. onCreate registers the fragment with EventBus. onCreateView then runs init, which first
 * reads the ad switches through initAd, then wires views, adapters and click handlers. Server data
 * is requested when the page becomes visible (setUserVisibleHint, onResume), and each request gets
 * a callback object holding this fragment. The list fields are the same instances handed to their
 * adapters in init. Any view access must wait for init, because events and visibility changes can
 * arrive earlier.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.CmGameSdk;
import com.pelvivel.lw.core.ad.AdManager;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.login.dialog.LoginDialog;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.DataCleanUtils;
import com.pelvivel.lw.util.GlideUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.activity.AccountManagerActivity;
import com.pelvivel.lw.module.mine.activity.CollectionsActivity;
import com.pelvivel.lw.module.mine.activity.CreativeCenterActivity;
import com.pelvivel.lw.module.mine.activity.GameCenterActivity;
import com.pelvivel.lw.module.mine.activity.MessageActivity;
import com.pelvivel.lw.module.mine.activity.SettingActivity;
import com.pelvivel.lw.module.mine.activity.WatchHistoryActivity;
import com.pelvivel.lw.module.mine.adapter.AdBannerAdapter;
import com.pelvivel.lw.module.mine.adapter.AppDownloadAdapter;
import com.pelvivel.lw.module.mine.adapter.GameAdapter;
import com.pelvivel.lw.module.mine.adapter.HotSportAdapter;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.module.mine.model.FoundNewVersionEvent;
import com.pelvivel.lw.module.mine.model.LotteryData;
import com.pelvivel.lw.module.mine.model.RefreshUserInfo;
import com.pelvivel.lw.module.versionupdate.DownloadUtils;
import com.pelvivel.lw.module.widget.BoundsIndicator;
import com.pelvivel.lw.module.widget.CircleImageView;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.qukan.video.R;
import com.selbevik.hmsdk.ads.nativ.HMNative;
import com.pririlor.ad.Ad;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that also serves as the single click listener for its views. Its package-visible
 * methods and fields let helper callback classes that hold the fragment reach back into it.
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    static final String TAG = "MineFragment";

    private RelativeLayout settings;
    private LinearLayout createVideoLayout;
    private LinearLayout watchHistory;
    private LinearLayout mineCollections;
    private LinearLayout messagesLayout;
    private CircleImageView mUserAvatar;
    private TextView userName;
    private TextView loginTxt;

    private ImageView remarkIcon;
    private LoginDialog loginDialog;

    /**
     * Package-private, unlike the private view fields, so same-package classes such as the
     * callbacks can reach these views and lists.
     */
    LinearLayout gameCenterInfo, lotteryLayout;
    RecyclerView gameRecycler, appDownloadRecycler;
    ArrayList<CmGameConfigData> sportList;
    List<CmGameConfigData> gameList;
    RecyclerView sportRecycler;

    //轮播广告相关控件
    RelativeLayout bannerAdLayout;
    BoundsIndicator bannerPagerIndicator;
    private ViewPager adBannerPager;
    AdBannerAdapter adBannerAdapter;

    ArrayList<CmGameConfigData> bannerList;
    private Ad ad;
    ArrayList<TTFeedAd> appDownloadList;

    /**
     * Filled from shared preferences by initAd. The two switch strings are compared to the literal
     * "true", so any other value, including the "false" default, turns the slot off.
     */
    private String appAdId, isOnAppAd, isHuomengTxtAdOn;
    LinearLayout appDownloadLayout, huomengAdLayout;
    TextView huomengAdTxt;
    private ImageView hmAdClose;

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may touch views. It always asks
     * the server, whatever the current login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(RefreshUserInfo info) {
        LogUtils2.logDebug(TAG, "type:" + info.type);
        getUserInfoData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(FoundNewVersionEvent event) {
        LogUtils2.logDebug(TAG, "hasNewVersion:" + event.hasNewVersion + " hasRead:" + event.hasRead);
        // The event can arrive before init has bound the views, hence the null check. The badge
        // shows only when a new version exists and has not been read; either condition failing
        // hides it with GONE.
        if (remarkIcon != null)
            remarkIcon.setVisibility(event.hasNewVersion && !event.hasRead ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received even while
        // no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View mContextView = inflater.inflate(R.layout.fragment_layout_mine, container, false);
        init(mContextView);
        return mContextView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The ad object may be null when its construction in initAd threw.
        if (ad != null) {
            ad.destroy();
        }
    }

    private void init(View view) {

        // Must run first, since the ad switch fields it sets are read at the end of init.
        initAd();

        loginDialog = new LoginDialog(getContext());
        mUserAvatar = view.findViewById(R.id.mine_user_avatar);
        createVideoLayout = view.findViewById(R.id.mine_create_video_layout);
        watchHistory = view.findViewById(R.id.mine_history_layout);
        mineCollections = view.findViewById(R.id.mine_collections_layout);
        settings = view.findViewById(R.id.mine_settings_layout);
        messagesLayout = view.findViewById(R.id.mine_messages_layout);
        userName = view.findViewById(R.id.user_name);
        loginTxt = view.findViewById(R.id.user_login);
        lotteryLayout = view.findViewById(R.id.mine_watch_video_lottery_layout);
        gameCenterInfo = view.findViewById(R.id.mine_game_center_layout);
        gameRecycler = view.findViewById(R.id.mine_game_horizontal_recycler);
        gameList = new ArrayList<>();
        GameAdapter gameAdapter = new GameAdapter(getContext(), gameList);
        // With a horizontal GridLayoutManager the span count of 2 is the number of rows, so games
        // fill two rows and scroll sideways.
        final GridLayoutManager gameLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        gameRecycler.setLayoutManager(gameLayoutManager);
        gameRecycler.setAdapter(gameAdapter);

        bannerList = new ArrayList<>();
        bannerAdLayout = view.findViewById(R.id.mine_banner_ad_layout);
        adBannerPager = view.findViewById(R.id.mine_banner_view_pager);
        bannerPagerIndicator = view.findViewById(R.id.mine_banner_ad_indicator);
        adBannerAdapter = new AdBannerAdapter(getContext(), bannerList);
        adBannerAdapter.setViewPager(adBannerPager);
        adBannerPager.setAdapter(adBannerAdapter);
        bannerPagerIndicator.attach2ViewPage(adBannerPager);

        sportList = new ArrayList<>();
        sportRecycler = view.findViewById(R.id.mine_hot_sport_recycler);
        final HotSportAdapter sportAdapter = new HotSportAdapter(getContext(), sportList);
        // Vertical grid of 4 columns: eight items give two rows.
        final GridLayoutManager sportLayoutManager = new GridLayoutManager(getContext(), 4);
        sportRecycler.setLayoutManager(sportLayoutManager);
        sportRecycler.setAdapter(sportAdapter);

        appDownloadList = new ArrayList<>();
        final AppDownloadAdapter appAdapter = new AppDownloadAdapter(getActivity(), appDownloadList);
        appDownloadLayout = view.findViewById(R.id.mine_app_download_layout);
        appDownloadRecycler = view.findViewById(R.id.mine_app_download_recycler);
        LinearLayoutManager appLayoutManager = new LinearLayoutManager(getContext());
        appLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        appDownloadRecycler.setLayoutManager(appLayoutManager);
        appDownloadRecycler.setAdapter(appAdapter);


        remarkIcon = view.findViewById(R.id.mine_settings_new_remark);
        huomengAdLayout = view.findViewById(R.id.mine_huomeng_text_ad_layout);
        huomengAdTxt = view.findViewById(R.id.mine_huomeng_txt_ad);
        hmAdClose = view.findViewById(R.id.mine_huomeng_txt_ad_close);


        gameCenterInfo.setOnClickListener(this);
        bannerAdLayout.setOnClickListener(this);
        lotteryLayout.setOnClickListener(this);
        watchHistory.setOnClickListener(this);
        mineCollections.setOnClickListener(this);
        settings.setOnClickListener(this);
        messagesLayout.setOnClickListener(this);
        loginTxt.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        createVideoLayout.setOnClickListener(this);
        hmAdClose.setOnClickListener(this);

        // Positions 0 to 4 each report their own event name. Any later position reports the shared
        // "click_game_n" with the position appended; position 7, for example, sends a label ending
        // in 7. The game starts only when the SDK knows its URL, otherwise a toast is shown.
        gameAdapter.setClickListener((holder, position, item) -> {
            LogUtils2.logDebug(TAG, "game info:" + GsonUtils.toJson(item));
            if (position < 5) {
                if (position == 0) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_game_01", "个人中心-游戏01");
                } else if (position == 1) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_game_02", "个人中心-游戏02");
                } else if (position == 2) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_game_03", "个人中心-游戏03");
                } else if (position == 3) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_game_04", "个人中心-游戏04");
                } else if (position == 4) {
                    NiuBuriedManager.getInstance().trackClickEvent("click_game_05", "个人中心-游戏05");
                }
            } else {
                NiuBuriedManager.getInstance().trackClickEvent("click_game_n", "个人中心-游戏" + position);
            }
            if (CmGameSdk.hasGame(item.getJumptoUrl())) {
                CmGameSdk.startH5Game(item.getJumptoUrl());
            } else {
                ToastUtils.showSuccessToast("游戏已下架");
            }

        });
        sportAdapter.setClickListener((holder, position, item) -> {
            LogUtils2.logDebug(TAG, "sport info:" + GsonUtils.toJson(item));
            // An isDownload of 0 opens the URL in a web page. Any other value treats the item as
            // an app stored at DOWNLOAD_PATH + title + ".apk".
            if (item.getIsDownload() == 0) {
                NavigationUtils.openWebPage(getContext(), "", item.getJumptoUrl(), true, true);
            } else {
                String path = DownloadUtils.DOWNLOAD_PATH + item.getTitle() + ".apk";
                // An apk already at that path is installed directly instead of being downloaded
                // again. The handler field, which runs on the main looper, receives the download's
                // messages.
                if (DownloadUtils.hasExist(path)) {
                    DownloadUtils.install(getContext(), path);
                } else {
                    ToastUtils.showSuccessToast(item.getTitle() + "已开始下载");
                    DownloadUtils.downloadApp(handler, item.getJumptoUrl(), path);//推啊
                }
            }
            // Only positions 0 to 7 have tracking events; a click at position 8 or later is
            // handled but not reported.
            switch (position) {
                case 0:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_01", "个人中心-推啊01");
                    break;
                case 1:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_02", "个人中心-推啊02");
                    break;
                case 2:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_03", "个人中心-推啊03");
                    break;
                case 3:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_04", "个人中心-推啊04");
                    break;
                case 4:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_05", "个人中心-推啊05");
                    break;
                case 5:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_06", "个人中心-推啊06");
                    break;
                case 6:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_07", "个人中心-推啊07");
                    break;
                case 7:
                    NiuBuriedManager.getInstance().trackClickEvent("click_tuia_08", "个人中心-推啊08");
                    break;
            }
        });
        if ("true".equals(isOnAppAd)) {
            appDownloadLayout.setVisibility(View.VISIBLE);
            loadAppListAd();
        } else {
            appDownloadLayout.setVisibility(View.GONE);
        }

        // The close button stores the day of the year it was pressed, from 1 to 366. The default
        // of 0 therefore never matches. If the close was pressed on day 45, the text ad stays
        // hidden for the rest of day 45 and shows again on day 46.
        boolean notShowToday = (int) SharedPrefUtils.getValue("notShowDay", 0) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if ("true".equals(isHuomengTxtAdOn) && !notShowToday) {
            huomengAdLayout.setVisibility(View.VISIBLE);
            fetchHmAd(huomengAdTxt);
        } else {
            huomengAdLayout.setVisibility(View.GONE);
        }
    }

    int loadAppCount = 0;
    /**
     * Field initializers run when the fragment is constructed, before init, so this handler exists
     * before any sport item can be clicked.
     */
    private Handler handler = new DownloadHandler(this, Looper.getMainLooper());
    int fetchCount = 0;

    private void initAd() {
        // Each value has a default, so a missing preference yields "false" for both switches.
        isOnAppAd = (String) SharedPrefUtils.getValue("ad_llsp_personal_recommend", "false");
        appAdId = (String) SharedPrefUtils.getValue("appAdId", "YOUR_TT_CODE_ID");
        isHuomengTxtAdOn = (String) SharedPrefUtils.getValue("ad_llsp_personal_hmob", "false");
        try {
            // The user id is passed as a string when logged in and as an empty string otherwise.
            // Any exception here is logged and swallowed, leaving ad null, which is why later uses
            // check it.
            ad = new Ad("YOUR_TUIA_APP_KEY", "YOUR_TUIA_SLOT_ID", UserSession.isLoggedIn() ? UserSession.getUserId() + "" : "");
            ad.init(getActivity(), null, new TuiaAdCallback(this));

            AdManager.getInstance().addAd(ad);
        } catch (Exception e) {
            LogUtils2.logError(TAG, "mine error:" + e.getMessage());
        }

    }

    final void loadAppListAd() {
        // An empty id means no request; the download section still stays visible.
        if (TextUtils.isEmpty(appAdId)) return;

        // Requests two feed ads with deep-link support and a 640 by 211 image size. The results go
        // to an AppAdListener that holds this fragment.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 211)
                .setAdCount(2)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.getmTTAdNative(getContext());
        ttAdNative.loadFeedAd(adSlot, new AppAdListener(this));
    }

    final void fetchHmAd(TextView textView) {
        // Loads a single ad; the listener receives the TextView it is meant to fill.
        HMNative adNative = new HMNative(getContext(), 205, new HuomengAdListener(this, textView));
        int count = 1;
        adNative.load(count);
    }

    final void loadLotteryAd() {
        BusinessRequest.mineLotteryAd(new LotteryAdCallback(this));
    }

    private void redAdClick(long id) {
        BusinessRequest.redClickDraw(id, new LotteryClickCallback(this));
    }

    private void getGameCenterConfig() {
        BusinessRequest.getGameConfig("pesonal_gamecenter", new GameCenterCallback(this));
    }

    final void getGameListConfig() {
        BusinessRequest.getGameConfig("pesonal_gamecenter_N", new GameListCallback(this));
    }

    private void getHotSportConfig() {
        BusinessRequest.getGameConfig("personal_tuia", new SportListCallback(this));
    }

    private void getGameBannerConfig() {
        BusinessRequest.getGameConfig("pesonal_gamebanner", new GameBannerCallback(this));
    }

    private void getUserInfoData() {
        // When offline, the last cached session is shown instead of requesting it.
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            refreshLoginState();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", UserSession.getUserId());
        LogUtils2.logDebug(TAG, "mUserid: " + UserSession.getUserId());
        // Sends the stored user id to the MINE_CENTER endpoint; the reply goes to a
        // UserInfoCallback holding this fragment.
        BusinessRequest.request(RequestConstants.MINE_CENTER, params, new UserInfoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logDebug(TAG, "--------onResume-------");

        // Refreshes only when this fragment is the page marked visible. Becoming visible is
        // handled separately in setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshUserInfo();
            setGameTimeCallBack();
        }
    }

    public void onPageEnd() {
        NiuBuriedManager.getInstance().onPageEnd("personal", "我的", "", "", "页面浏览表");//页面结束
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Logged-out users need no request; the screen just switches to its logged-out layout.
        if (UserSession.isLoggedIn()) {
            getUserInfoData();
        } else {
            refreshLoginState();
        }
    }

    /**
     * 刷新登录状态
     */
    final void refreshLoginState() {
        // userName is bound in init, so this returns quietly when called before the view exists,
        // for example from an early event or callback.
        if (userName == null)
            return;

        if (UserSession.isLoggedIn()) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(UserSession.getName());

            // The avatar is loaded from the session photo with rounded options built around the
            // default avatar resource.
            RequestOptions sRoundedRequestOptions = GlideUtils.createRoundedOptions(R.mipmap.user_avatar_default);
            Glide.with(requireActivity())
                    .load(UserSession.getPhoto())
                    .apply(sRoundedRequestOptions)
                    .into(mUserAvatar);
            loginTxt.setVisibility(View.GONE);
        } else {
            userName.setVisibility(View.GONE);
            loginTxt.setVisibility(View.VISIBLE);
            // Resets the avatar explicitly so a previous user's photo does not remain after
            // logout.
            mUserAvatar.setImageResource(R.mipmap.user_avatar_default);
        }
    }

    private void setGameTimeCallBack() {
        //设置游戏回调
        CmGameSdk.setGamePlayTimeCallback(new GamePlayTimeListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before onCreateView. settings being non-null shows that init has run,
        // so the views and adapters used by the requests are ready.
        if (isVisibleToUser && settings != null) {
            DataCleanUtils.clearCacheIfOversize(getContext());
            refreshUserInfo();
            getHotSportConfig();
            getGameCenterConfig();
            getGameBannerConfig();
            loadLotteryAd();
            setGameTimeCallBack();
        } else {
            // When the page is hidden, or before init, only the banner auto-scroll is stopped, and
            // only if the adapter exists.
            if (adBannerAdapter != null)
                adBannerAdapter.stopAutoScroll();
        }
    }


    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        if (loginDialog != null) {
            // A dialog that is already showing is left alone, so repeated taps never stack it. The
            // title is set after show.
            if (!loginDialog.isShowing()) {
                loginDialog.show();
                loginDialog.setTitleText("请登录");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks that come too soon after a previous one are dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mine_create_video_layout://创作中心
                // Logged-out users get the login dialog, but the click is tracked in both cases.
                if (UserSession.isLoggedIn()) {
                    CreativeCenterActivity.start(requireActivity());
                } else {
                    showLoginDialog();
                }
                NiuBuriedManager.getInstance().trackClickEvent("click_creative_center", "个人中心-创作中心");
                break;
            case R.id.mine_history_layout://观看历史
                NavigationUtils.startActivity(getContext(), WatchHistoryActivity.class);
                break;
            case R.id.mine_collections_layout://我的收藏
                NavigationUtils.startActivity(getContext(), CollectionsActivity.class);
                break;
            case R.id.mine_settings_layout://设置
                NavigationUtils.startActivity(getContext(), SettingActivity.class);
                break;
            case R.id.mine_messages_layout://消息
                NavigationUtils.startActivity(getContext(), MessageActivity.class);
                NiuBuriedManager.getInstance().trackClickEvent("click_news", "消息页_新消息入口");
                break;
            case R.id.user_login://立即登录按钮
                showLoginDialog();
                NiuBuriedManager.getInstance().trackClickEvent("click_login", "个人中心-立即登录");
                break;
            case R.id.mine_user_avatar://用户头像
                // The avatar does nothing for a logged-out user; the separate login text handles
                // that case.
                if (UserSession.isLoggedIn()) {
                    NavigationUtils.startActivity(getContext(), AccountManagerActivity.class);
                }
                break;
            case R.id.mine_watch_video_lottery_layout://大转盘
                // Acts only when the layout's tag holds a LotteryData. With no tag, or another
                // type, the click is ignored.
                if (lotteryLayout.getTag() instanceof LotteryData) {
                    LotteryData lotteryData = (LotteryData) lotteryLayout.getTag();
                    if (lotteryData != null) {
                        // With zero remaining lottery times only a toast is shown. Otherwise the
                        // ad is shown if it was created, and the draw is reported using the
                        // lottery's id.
                        if (lotteryData.getOwnerLotteryTimes() == 0) {
                            ToastUtils.showSuccessToast("多看视频才可以抽奖哦");
                        } else {
                            if (ad != null)
                                ad.show();
                            long id = lotteryData.getId();
                            redAdClick(id);
                            NiuBuriedManager.getInstance().trackClickEvent("click_106", "个人中心-大转盘");
                        }
                    }
                }

                break;
            case R.id.mine_game_center_layout:
                NiuBuriedManager.getInstance().trackClickEvent("click_game_center", "个人中心-游戏中心");
                NavigationUtils.startActivity(getContext(), GameCenterActivity.class);
                break;
            case R.id.mine_huomeng_txt_ad_close:
                huomengAdLayout.setVisibility(View.GONE);
                // Stores today's day of year, which init compares against to keep the text ad
                // hidden for the rest of the day.
                SharedPrefUtils.putValue("notShowDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                NiuBuriedManager.getInstance().trackClickEvent("click_advert_news_close", "个人中心-火盟广告关闭");
                break;
        }

    }

}
