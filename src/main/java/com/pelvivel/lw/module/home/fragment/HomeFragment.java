/*
 * Builds the home screen: a TabLayout tied to a ViewPager of category pages, a red-packet entry, a
 * welfare reward button with a circular progress ring, a mute toggle and a no-network view.
 * onCreate reads the mute flag, registers with the default EventBus and creates the ad object.
 * onCreateView then inflates the layout, and initView wires the views and starts the category,
 * red-packet and gift-ad requests. Category replies reach the getCategoryData subscriber, which
 * may insert a game tab or fall back to cached JSON before building tabs and pages. Listener and
 * callback helper classes receive this fragment instance when they are constructed.
 */
package com.pelvivel.lw.module.home.fragment;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.core.ad.AdManager;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.home.adapter.CategoryPagerAdapter;
import com.pelvivel.lw.module.home.model.CategoryBean;
import com.pelvivel.lw.module.home.model.CategoryReponse;
import com.pelvivel.lw.module.home.model.HomeWelfareData;
import com.pelvivel.lw.module.home.model.PlayEvent;
import com.pelvivel.lw.module.mine.model.WelfareCircleEvent;
import com.pelvivel.lw.module.widget.CircleProgressBar;
import com.pelvivel.lw.module.widget.RewardDialog;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.AppChannelUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.pririlor.ad.Ad;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements View.OnClickListener {


    final String TAG = HomeFragment.class.getSimpleName();
    List<CategoryBean> categoryBeans;
    int currentIndex = 0;
    /**
     * Category id of the selected page, set on each page change.
     */
    int categoryId;
    private TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Label posted inside a CategoryBean by onPageEnd; it starts as the recommended tab's label.
     */
    String mPriorLabel = "推荐";
    int mPriorPosition = 2;
    private View rootView;
    private CategoryPagerAdapter pagerAdapter;
    private ImageView volumeBtn;
    /**
     * Set when a type-1 EventMessage triggers a category retry; from then on getCategoryData posts
     * EventMessage(3, 2) on each reply.
     */
    private boolean isRefresh = false;
    private Ad ad;
    /**
     * Loaded from the "isVolume" preference in onCreate before initView reads it, and written back
     * on each volume toggle.
     */
    private boolean isMute = false;
    private View noNetWork;
    RelativeLayout redPacketContent;
    ImageView packetIcon;
    /**
     * While this is empty, tapping the red packet only shows a toast.
     */
    String receiveRedPacketUrl;
    private RewardDialog rewardDialog;
    RelativeLayout rewardContent;
    CircleProgressBar rewardCircleProgressbar;
    ImageView rewardImg;
    /**
     * While true, WelfareCircleEvent never changes the reward button's visibility.
     */
    boolean isWelfareComplete = true;
    /**
     * When null, taps on the reward views just open rewardDialog.
     */
    HomeWelfareData homeWelfareData;


    /**
     * Restyles the tab at index: 18sp with the indicator visible when selected, or 15sp with the
     * indicator gone and the dark text color otherwise. It overwrites the shared holder field. The
     * tab must already carry the custom view set by setTabContent, because TabHolder looks up its
     * children inside that view.
     */
    final void changeTabContent(int index, boolean select) {

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        holder = new TabHolder(tab.getCustomView());

        if (select) {
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.indicator.setVisibility(View.GONE);
            holder.text.setTextColor(getActivity().getResources().getColor(R.color.color_36332D));
        }

    }


    /**
     * Main-thread EventBus subscriber for category replies, including the empty reply getCategory
     * posts when offline. Non-empty data replaces categoryBeans and hides the no-network view.
     * Otherwise the cached "app_category" JSON is used if present, and the no-network view is
     * shown only when nothing is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCategoryData(CategoryReponse catergoryReponse) {

        LogUtils2.logDebug(TAG, "获取数据");

        if (isRefresh) {

            EventBus.getDefault().post(new EventMessage(3, 2));
        }

        if (catergoryReponse != null && catergoryReponse.getData() != null && catergoryReponse.getData().size() > 0) {

            LogUtils2.logDebug(TAG, "请求返回数据");
            categoryBeans = catergoryReponse.getData();

            if (categoryBeans != null) {

                boolean isShow = (boolean) SharedPrefUtils.getValue("llsp_home_game_show", false);

                // A game tab is added only when the "llsp_home_game_show" preference is true and
                // the device runs Android 5.0 or later, the same minimum GameFragment checks.
                if (isShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


                    int position = (int) SharedPrefUtils.getValue("llsp_home_game_position", 2);
                    CategoryBean bean = new CategoryBean();
                    bean.setLabel("游戏");
                    bean.setCcategoryId(10000);
                    // The stored position is one-based: the default 2 gives index 1 (the second
                    // tab), a stored 1 gives index 0, and 0 or less is clamped to index 1. The
                    // index must not exceed the list size, or add throws
                    // IndexOutOfBoundsException.
                    categoryBeans.add(position - 1 < 0 ? 1 : position - 1, bean);
                }

                setCategoryData();
            }

            noNetWork.setVisibility(View.GONE);
        } else {

            String category = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "app_category", "");

            if (!TextUtils.isEmpty(category)) {

                CategoryReponse reponse = GsonUtils.fromJson(category, CategoryReponse.class);
                categoryBeans = reponse.getData();

                if (categoryBeans != null && categoryBeans.size() > 0) {
                    setCategoryData();
                }

            } else {

                noNetWork.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Reports the pager index shifted by 2, so the first page gives 2.
     */
    public int getCurrentItem() {
        return viewPager.getCurrentItem() + 2;
    }

    /**
     * Returns the selected page's label, or "" before categories have loaded; the pager index is
     * assumed to lie within categoryBeans.
     */
    public String getCurrentLabel() {

        if (categoryBeans != null && categoryBeans.size() > 0) {

            return categoryBeans.get(viewPager.getCurrentItem()).getLabel();
        } else {

            return "";
        }

    }

    /**
     * Returns false only when VideoViewManager exists and its own onBackPressed returns true. A
     * missing manager, a false result or any exception all give true.
     */
    public boolean onBackPressed() {

        if (VideoViewManager.instance() != null) {

            try {
                if (!VideoViewManager.instance().onBackPressed()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();

                return true;
            }

        }


        return true;
    }

    /**
     * Must run after rootView is inflated. Because isMute is already read by then, the volume
     * button starts selected when sound is on. It ends by firing the three requests and a
     * three-cycle shake of the packet icon.
     */
    private void initView() {

        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        volumeBtn = (ImageView) rootView.findViewById(R.id.volume_btn);
        redPacketContent = (RelativeLayout) rootView.findViewById(R.id.red_packet_content);
        noNetWork = rootView.findViewById(R.id.no_network);

        if (isMute) {

            volumeBtn.setSelected(false);
        } else {
            volumeBtn.setSelected(true);
        }


        packetIcon = (ImageView) rootView.findViewById(R.id.packet_icon);

        rewardCircleProgressbar = (CircleProgressBar) rootView.findViewById(R.id.reward_circle_progress);
        rewardContent = (RelativeLayout) rootView.findViewById(R.id.reward_content);
        rewardImg = (ImageView) rootView.findViewById(R.id.reward_img);

        rewardDialog = new RewardDialog(getActivity());

        rewardImg.setOnClickListener(this);
        rewardContent.setOnClickListener(this);

        volumeBtn.setOnClickListener(this);
        noNetWork.setOnClickListener(this);

        redPacketContent.setOnClickListener(this);


        getCategory();

        getRedPacket("");

        loadHomeGiftAd();

        packetIcon.startAnimation(shakeAnimation(3));

    }


    /**
     * Offline, this posts an empty CategoryReponse, so the same main-thread subscriber handles it
     * and takes its fallback path. Online, it requests the categories with the app channel as a
     * query parameter.
     */
    private void getCategory() {

        if (!NetworkUtils.isNetworkConnected(getContext())) {

            LogUtils2.logDebug("HomeFragment", "checkNetWork");
            EventBus.getDefault().post(new CategoryReponse());
        } else {

            BusinessRequest.startGet(RequestConstants.GET_HOME_CATEGORIES + "?channel=" + AppChannelUtils.getChannel(), new CategoryCallback(this));
        }

    }


    /**
     * initView and the no-network retry both pass an empty ad id.
     */
    private void getRedPacket(String adId) {

        BusinessRequest.generalRedAd(2, adId, new RedPacketCallback2(this));
    }

    private void redAdClick(long adId) {


        BusinessRequest.redClickDraw(adId, new ClickResultCallback(this));
    }


    /**
     * Adds one tab per category and links the TabLayout to the pager. It then builds the adapter
     * over the same list, so tab i and page i match. setTabContent runs after setAdapter, so it
     * styles the tabs that the pager link has populated.
     */
    private void setCategoryData() {

        for (int i = 0; i < categoryBeans.size(); i++) {
            if (i == 0) {
                categoryBeans.get(i).getCcategoryId();
            }
            TabLayout.Tab tab = tabLayout.newTab();

            tab.setText(categoryBeans.get(i).getLabel());

            tabLayout.addTab(tab);
        }

        tabLayout.setTabRippleColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.white)));

        tabLayout.setupWithViewPager(viewPager);

        pagerAdapter = new CategoryPagerAdapter(categoryBeans, getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        setTabContent();

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }


    /**
     * Shared scratch holder that setTabContent and changeTabContent overwrite; it keeps only the
     * views of the last tab handled.
     */
    TabHolder holder;

    /**
     * Gives every tab the tablayout_item custom view and its label. Tab 0 is styled as selected
     * (18sp, indicator visible) and the others at 15sp. The tab-selection listener is added last.
     */
    private void setTabContent() {

        holder = null;
        for (int i = 0; i < categoryBeans.size(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_item);
            holder = new TabHolder(tab.getCustomView());

            holder.text.setText(categoryBeans.get(i).getLabel());

            if (i == 0) {
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.indicator.setVisibility(View.VISIBLE);

            } else {
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.indicator.setVisibility(View.GONE);
                holder.text.setTextColor(getActivity().getResources().getColor(R.color.color_36332D));
            }


        }


        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));


    }

    /**
     * Looks up the label and indicator inside a tab's custom view, which must contain
     * tab_layout_text and circle_img.
     */
    class TabHolder {

        TextView text;

        ImageView indicator;

        public TabHolder(View v) {

            text = (TextView) v.findViewById(R.id.tab_layout_text);
            indicator = (ImageView) v.findViewById(R.id.circle_img);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Retrying from the no-network view repeats the same three requests initView started.
            case R.id.no_network:

                getCategory();
                getRedPacket("");
                loadHomeGiftAd();


                break;

            case R.id.red_packet_content:


                if (!TextUtils.isEmpty(receiveRedPacketUrl)) {

                    // The device-id parameter is appended directly to the stored URL before the
                    // page is opened, and the click is tracked.
                    NavigationUtils.openWebPage(getContext(), "", receiveRedPacketUrl + CommonUtils.getDeviceIdParam(), true, true);

                    NiuBuriedManager.getInstance().trackClickEvent("click_101", "首页-领红包");
                } else {

                    ToastUtils.showSuccessToast("还不能领取哦!");
                }

                break;

            // The reward image, its container and the gift-ad view share one path, which first
            // pauses any video that is playing.
            case R.id.reward_img:
            case R.id.reward_content:


            case R.id.home_video_gift_ad:

                if (VideoViewManager.instance().getCurrentVideoPlayer() != null && VideoViewManager.instance().getCurrentVideoPlayer().isPlaying()) {

                    VideoViewManager.instance().getCurrentVideoPlayer().pause();
                }
                if (homeWelfareData != null) {

                    // A getSacle value of 1 shows the ad if one was created and reports the click
                    // with the welfare id; any other value opens rewardDialog.
                    if (homeWelfareData.getSacle() == 1) {


                        if (ad != null) {
                            ad.show();
                        }


                        redAdClick(homeWelfareData.getId());
                    } else {


                        rewardDialog.show();
                    }

                    NiuBuriedManager.getInstance().trackClickEvent("click_103", "首页-领福利");
                } else {
                    rewardDialog.show();
                }

                break;


            case R.id.volume_btn:


                // isMute and the button's selected state always move together, with muted meaning
                // deselected. The new state is stored under "isVolume", which onCreate reads back.
                if (isMute) {


                    VideoViewManager.instance().setVolume(false);
                    isMute = false;
                    volumeBtn.setSelected(true);
                } else {

                    isMute = true;
                    VideoViewManager.instance().setVolume(true);
                    volumeBtn.setSelected(false);


                }

                NiuBuriedManager.getInstance().trackClickEvent("click_19", "homepage", "首页", "", "静音");

                SharedPrefUtils.putValue(getContext(), "isVolume", isMute);

                break;
        }

    }

    /**
     * Reads the mute flag before onCreateView needs it and registers for events. If creating or
     * initializing the ad throws, the error is logged; if the constructor itself threw, ad stays
     * null, which onClick and onDestroy check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isMute = (boolean) SharedPrefUtils.getValue(getContext(), "isVolume", false);

        EventBus.getDefault().register(this);

        try {
            // The user id is passed as a string when logged in, and as "" otherwise.
            ad = new Ad("YOUR_TUIA_APP_KEY", "YOUR_TUIA_SLOT_ID", UserSession.isLoggedIn() ? UserSession.getUserId() + "" : "");
            ad.init(getActivity(), null, new InitListener(this));

            AdManager.getInstance().addAd(ad);
        } catch (Exception exception) {

            LogUtils2.logError(TAG, "TUI YA :" + exception.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_home_activity, container, false);

        initView();

        return rootView;
    }

    /**
     * Unregisters from EventBus so no more events reach the destroyed fragment, and destroys the
     * ad if it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);
        if (ad != null) {
            ad.destroy();
        }

        if (pagerAdapter != null) {

            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each PlayEvent reloads the home gift ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(PlayEvent playEvent) {


        loadHomeGiftAd();
    }

    /**
     * Releases the current video player, then broadcasts a CategoryBean carrying mPriorLabel.
     */
    public void onPageEnd() {

        if (VideoViewManager.instance() != null) {

            VideoViewManager.instance().releaseVideoPlayer(true);
        }

        LogUtils2.logDebug(TAG, mPriorLabel + "first---postion--->afafa");
        EventBus.getDefault().post(new CategoryBean(mPriorLabel));


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Retries categories only for a type-1 message while none are loaded and the fragment is
     * visible. EventMessage(3, 1) is posted before the request, and getCategoryData posts (3, 2)
     * when the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(EventMessage baseMessage) {

        if (baseMessage != null && baseMessage.getType() == 1) {

            if (categoryBeans == null || categoryBeans.size() <= 0) {

                if (getUserVisibleHint()) {
                    isRefresh = true;

                    EventBus.getDefault().post(new EventMessage(3, 1));

                    getCategory();


                }
            }
        }
    }


    /**
     * Rotates from 0 to 20 degrees about the view's center. CycleInterpolator turns progress into
     * a sine wave, so the icon swings between -20 and +20 degrees counts times within 800 ms; for
     * example, 3 gives cycles of about 267 ms each.
     */
    public Animation shakeAnimation(int counts) {

        Animation rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(counts));
        rotateAnimation.setDuration(800);
        rotateAnimation.setAnimationListener(new ShakeAnimationListener(this));
        return rotateAnimation;
    }

    /**
     * Toggles the reward button only while welfare is incomplete. GameFragment posts false when
     * its page shows, which hides the button, and true when its page hides, which shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(WelfareCircleEvent welfareCircleEvent) {

        if (!isWelfareComplete && rewardContent != null) {


            rewardContent.setVisibility(welfareCircleEvent.showCircle ? View.VISIBLE : View.GONE);
        }
    }

    private int mPercent = 0;

    /**
     * Bound to the looper of the thread that constructs the fragment; it delays the reward
     * animation.
     */
    Handler handler = new Handler();

    /**
     * percent runs from 0 to 1 and is compared exactly. A percent of 0 always sets the ring to 0
     * and shows the image and ring on the circle background. Incomplete: the ring gets
     * percent*100, so 0.35 gives 35, and at 1 RewardAnimationRunnable runs 200 ms later. Complete:
     * values between 0 and 1 go to setCurrentValue, and 1 hides the image and ring and sets the
     * receiving background.
     */
    final void setWelfareImageAnim(float percent, boolean isComplete) {

        LogUtils2.logDebug(TAG, "welfare percent:" + percent);

        if (!isComplete || percent == 0) {
            rewardCircleProgressbar.setValue((int) (percent * 100));
        }


        if (percent == 1) {
            if (!isComplete) {

                handler.postDelayed(new RewardAnimationRunnable(this), 200);
            } else {

                rewardImg.setVisibility(View.GONE);
                rewardCircleProgressbar.setVisibility(View.GONE);
                rewardContent.setBackgroundResource(R.mipmap.reveiving_16);

            }
        } else if (percent == 0) {

            rewardImg.setVisibility(View.VISIBLE);
            rewardCircleProgressbar.setVisibility(View.VISIBLE);
            rewardContent.setBackgroundResource(R.drawable.shape_circle_reward);
        } else if (isComplete && percent > 0) {

            rewardCircleProgressbar.setCurrentValue((int) (percent * 100));
        }

    }


    final void loadHomeGiftAd() {

        // WelfareCallback receives the fragment to handle the welfare reply.
        BusinessRequest.homeGiftAd(new WelfareCallback(this));
    }


    /**
     * Requests an activity ad for adId; RedPacketCallback receives the fragment for the reply.
     */
    final void getTuiaActivity(String adId) {

        BusinessRequest.getTuiaActivityAd(adId, new RedPacketCallback(this));
    }

    /**
     * true shows the tab bar and pager and hides the no-network view; false does the reverse.
     */
    private void showNoNetWorkLayout(boolean isShow) {
        tabLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(isShow ? View.VISIBLE : View.GONE);
        noNetWork.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
