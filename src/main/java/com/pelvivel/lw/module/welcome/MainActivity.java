/*
 * Hosts the main three-tab screen, where bottom tab items and a ViewPager of home, small-video and
 * mine fragments are wired so that tab changes close page-view timing and log clicks. Creation
 * also runs startup work: permission-gated identifier reporting and version checks, a delayed
 * heartbeat, push-data handling, ad setup and startup ad and notice requests. Most delayed work
 * goes through one main-thread handler. mCurrentPage and the fragments list are shared by
 * onSelected, onPause and onResume so that every page start is paired with an end. EventBus
 * messages toggle tab-dot animations and tell the small-video page when it is entered or left.
 */
package com.pelvivel.lw.module.welcome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.core.ad.AdManager;
import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.geekPush.PushEventHandler;
import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.ijkPlayer.player.VideoViewManager;
import com.pelvivel.lw.module.base.BaseActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.home.adapter.HomeFragmentAdapter;
import com.pelvivel.lw.module.home.fragment.HomeFragment;
import com.pelvivel.lw.module.mine.fragment.MineFragment;
import com.pelvivel.lw.module.smallvideo.fragment.SmallVideoFragment;
import com.pelvivel.lw.module.smallvideo.model.HmEventMessage;
import com.pelvivel.lw.module.versionupdate.CheckVersionDialog;
import com.pelvivel.lw.module.widget.LwBottomView;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.DeviceUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pririlor.ad.Ad;
import com.umeng.socialize.UMShareAPI;
import com.xiaoniu.statistic.NiuDataAPI;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements OnTabItemSelectedListener {
    final String TAG = MainActivity.class.getSimpleName();

    private RxPermissions rxPermissions;

    /**
     * Main-thread handler behind every delayed task here: heartbeat start, repeated retention
     * reports, the version check and push handling.
     */
    private Handler handler = new Handler();

    //底部菜单
    private PageNavigationView mTabPager;
    private NavigationController navigationController;
    //底部菜单的内容项
    private List<LwBottomView> bottomViews;
    //内容fragment
    private List<Fragment> fragments;
    //当前显示的fragment索引
    private int mCurrentPage;
    //内容页面控制
    private ViewPager viewPager;
    //检查版本
    CheckVersionDialog checkVersionDialog;

    //广告
    Ad ad;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_index2);
        //适配沉浸式
        StatusBarUtils.fitStatusBarView(this,R.id.status_bar_view,true,R.color.white);
        // Pairs with the unregister in onDestroy; while registered, receiverMessage runs on the
        // main thread for each EventMessage posted.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Destroys every ad registered with AdManager, including the one added in initView.
        AdManager.getInstance().destroyAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
        // Resuming on the small-video tab posts operation 1, the same message onSelected sends on
        // entering that tab. It balances the operation-2 message that dealWithViewPage posts from
        // onPause.
        if (mCurrentPage == 1){
            HmEventMessage eventMessage = new HmEventMessage();
            eventMessage.tabCategory = HmEventMessage.TAB_CATEGORY_SMALL_VIDEO;
            eventMessage.operation = 1;
            EventBus.getDefault().post(eventMessage);
        }
    }

    @Override
    protected void onPause() {
        // Leaving the activity closes timing for the visible page the same way a tab switch does,
        // then pauses any playing video.
        super.onPause();
        //统计上一个页面运营时长
    dealWithViewPage(mCurrentPage);
        //退出app停止播放
        VideoViewManager.instance().pauseVideoPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 字体缩放变化时重新获取资源
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils2.logDebug(TAG, "------onNewIntent-----");
        // A reused instance handles both push data and a target tab here, while onCreate handles
        // only push data from the launching intent.
        handleGeekPushEvent(intent);
        handleGotoLoginTab(intent);
    }

    /**
     * 初始化界面
     */
    private void initView() {

        // Creates rxPermissions, fragments, bottomViews and viewPager, which dealWithViewPage,
        // onKeyDown and receiverMessage use without null checks, so this must run in onCreate
        // before them.
        rxPermissions = new RxPermissions(this);
        fragments = new ArrayList<>();
        bottomViews = new ArrayList<>();
        //底部导航
        mTabPager = findViewById(R.id.tab);
        PageNavigationView.CustomBuilder builder = mTabPager.custom();
        // newItem appends each view to bottomViews in call order, so bottomViews indexes 0, 1 and
        // 2 match home, small video and mine; receiverMessage relies on indexes 0 and 1.
        builder.addItem(newItem(R.mipmap.tab_home,R.mipmap.tab_home_s,"首页",0));
        builder.addItem(newItem(R.mipmap.tab_small_video,R.mipmap.tab_small_video_s,"小视频",1));
        builder.addItem(newItem(R.mipmap.tab_mine,R.mipmap.tab_mine_s,"我的",2));

        navigationController = builder.build();
        //初始化内容
        fragments.add(new HomeFragment());
        fragments.add(new SmallVideoFragment());
        fragments.add(new MineFragment());
        viewPager = findViewById(R.id.viewPager);
        // A limit of 3 covers more than the two other pages, so all three fragments stay created
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(),fragments));
        navigationController.setupWithViewPager(viewPager);
        navigationController.addTabItemSelectedListener(this);
        //获得本地保存的移动网络播放开关
        BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = (Boolean) SharedPrefUtils.getValue("SWITCH_NO_WIFI",false);

        checkVersionDialog = new CheckVersionDialog(this);
        // This call runs before any permission check. When the permissions are already granted the
        // call below runs again, and if the identifier is unchanged it finds the stored flag
        // already set and only logs.
        checkImeiRetention();

        //Andriod 6.0以上获取权限
        if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkImeiRetention();
            checkAppVersion();
        }else {
            // RxPermissions emits one combined result, true only if all three permissions are
            // granted. On refusal only a toast is shown, and neither the identifier report nor the
            // version check runs.
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            checkImeiRetention();
                            checkAppVersion();
                        } else {
                            ToastUtils.showSuccessToast("请允许权限使用，否则app无法正常运行");
                        }
                    });

        }
        //启动心跳包

        handler.postDelayed(new HeartbeatStarter(this), 1000);

        //检查推送事件
        handleGeekPushEvent(getIntent());
        // Ad setup failures are logged and swallowed, so the startup ad and notice requests below
        // still run.
        try{
            // The user id is passed as text only when logged in; otherwise the third argument is
            // an empty string.
            ad = new Ad("YOUR_TUIA_APP_KEY", "", UserSession.isLoggedIn() ? ("" + UserSession.getUserId()) : "");
            ad.init(this,null,new MainAdCallback(this));
            AdManager.getInstance().addAd(ad);
        }catch (Exception e){
            LogUtils2.logError(TAG, "main activity error:" + e.getMessage());
        }
        //获得启动广告
        getStartAd();
        //获得启动公告
        getStartPlay();
    }

    /**
     * 获得启动广告
     */
    private void getStartAd() {
        //获得启动广告配置
        BusinessRequest.getStartAD(new StartAdCallback(this));
    }

    /**
     * 获得启动公告
     */
    private void getStartPlay() {
        BusinessRequest.getStartPlay(new PlayAdCallback(this));
    }

    /**
     * 检查IMEI回传
     */
    private void checkImeiRetention() {
        LogUtils2.logDebug(TAG, "checkImeiRetention");
        // Each branch reports at most once per stored flag, because the flag is written before
        // reporting and later calls with the same identifier state only log. Empty and real
        // identifiers use separate flags, so a device that first reported an empty one can still
        // report its real one later.
        if (TextUtils.isEmpty(DeviceUtils.getDeviceIdentifier(this))) {
            LogUtils2.logDebug(TAG, "checkImeiRetention->没有获取到IMEI");
            Boolean hasEmptyRetentionReport = (Boolean)SharedPrefUtils.getValue(APIConfig.EMPTY_IMEI_RETENTION_KEY,false);
            if (!hasEmptyRetentionReport) {
                SharedPrefUtils.putValue(APIConfig.EMPTY_IMEI_RETENTION_KEY,true);
                LogUtils2.logDebug(TAG, "checkImeiRetention->空IMEI没有回传过，回传2次");
                // Reports now and posts a follow-up task that runs 5000 ms later.
                requestRetention();
                handler.postDelayed(new ImeiRetentionTask(this), 5000);
            }else {
                LogUtils2.logDebug(TAG, "checkImeiRetention->空IMEI已经回传过了，不再回传");
            }
        } else {
            LogUtils2.logDebug(TAG, "checkImeiRetention->获取到真实IMEI");
            Boolean hasRealRetentionRoport = (Boolean)SharedPrefUtils.getValue(APIConfig.REAL_IMEI_RETENTION_KEY,false);
            if (!hasRealRetentionRoport) {
                SharedPrefUtils.putValue(APIConfig.REAL_IMEI_RETENTION_KEY,true);
                LogUtils2.logDebug(TAG, "checkImeiRetention->真实IMEI没有回传过，回传2次");
                requestRetention();
                handler.postDelayed(new RealImeiRetentionTask(this), 5000);
            }else {
                LogUtils2.logDebug(TAG, "checkImeiRetention->真实IMEI已经回传过了，不再回传");
            }
        }
    }

    /**
     * 检查app更新
     */
    private void checkAppVersion() {
       // The version request is sent 1500 ms after this call, from the main thread.
       handler.postDelayed(()->BusinessRequest.checkAppVersion(new AppVersionCallback(this)),1500);
    }


    /**
     * The label is dark gray and turns orange (0xFFFF7024) when checked; each created view is also
     * appended to bottomViews with its index stored on it.
     */
    public LwBottomView newItem(int drawable, int checkedDrawable, String text,int index){
        LwBottomView view = new LwBottomView(this);
        view.initialize(drawable, checkedDrawable, text);
        view.setTextDefaultColor(Color.DKGRAY);
        view.setTextCheckedColor(0xFFFF7024);
        view.setIndex(index);
        bottomViews.add(view);
        return view;
    }

    @Override
    public void onSelected(int index, int old) {
        String pageName = "", pageNote = "";

        // The new index is stored before the old page's timing ends, because dealWithViewPage
        // takes old directly while onPause later needs the new one. For example, switching from 0
        // to 1 ends home timing, then posts operation 1 for small video.
        mCurrentPage = index;
        dealWithViewPage(old);

        // Home and small video get a white status bar with initImmersionBar(true), and mine gets
        // an orange one with false. An index outside 0–2 leaves both names empty, but the click is
        // still tracked.
        switch (index) {
            case 0:
                StatusBarUtils.fitStatusBarView(this,R.id.status_bar_view,true,R.color.white);
                this.initImmersionBar(true);
                 pageName = "homepage";
                 pageNote = "首页";
                break;
            case 1:
                StatusBarUtils.fitStatusBarView(this,R.id.status_bar_view,true,R.color.white);
                this.initImmersionBar(true);
                HmEventMessage eventMessage = new HmEventMessage();
                eventMessage.tabCategory = HmEventMessage.TAB_CATEGORY_SMALL_VIDEO;
                eventMessage.operation = 1;
                EventBus.getDefault().post(eventMessage);
                pageName = "video";
                pageNote = "小视频";
                break;
            case 2:
                StatusBarUtils.fitStatusBarView(this,R.id.status_bar_view,true,R.color.color_FF7024);
                this.initImmersionBar(false);
                 pageName = "personal";
                 pageNote = "我的";
                break;
        }
        LogUtils2.logDebug("MobclickAgent", "tab click:" + pageNote);
        NiuBuriedManager.getInstance().trackClickEvent("click_10", pageName, pageNote, "", "切换分类");
    }

    /**
     * A repeat tap is handled by the tab item itself (LwBottomView posts its refresh message).
     */
    @Override
    public void onRepeat(int index) {
    }

    private void handleGeekPushEvent(Intent intent){
        // A null intent or one without pushData does nothing. Otherwise the data is handled 500 ms
        // later on the main thread, and malformed JSON is printed and ignored.
        if (intent==null){
            return;
        }
        String data = intent.getStringExtra("pushData");
        LogUtils2.logDebug(TAG,"Geek push index activity data:"+data);
        if (!TextUtils.isEmpty(data)){
            handler.postDelayed(()->{
                try {
                    PushEventHandler.handlePushEvent(MainActivity.this,data);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            },500);
        }
    }

    /**
     * 处理跳转到指定tab
     */
    private void handleGotoLoginTab(Intent intent) {
        if (intent == null){
            return;
        }
        String tab = intent.getStringExtra("tab");
        LogUtils2.logDebug(TAG, "----go to tab:" + tab);
        // Only "tab1" and "tab2" switch pages, and they jump without animation; any other or
        // missing value keeps the current page.
        if (TextUtils.equals(tab, "tab2")) {
            if (viewPager != null) {
                viewPager.setCurrentItem(2, false);
            }
        } else if (TextUtils.equals(tab, "tab1")) {
            if (viewPager != null) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    /**
     * 回传二次留存
     *
     * @param imei
     * @param androidId
     */
    void touTiaoSecondRention(String imei, String androidId) {
        BusinessRequest.secondaryRetention(imei, androidId, new TouTiaoCallback(this));
    }

    final void requestRetention() {
        // The identifier may be empty; it is passed to NiuDataAPI as it is.
        String imei = DeviceUtils.getDeviceIdentifier(this);
        NiuDataAPI.setIMEI(imei);
    }
    private long mExitTime;

    /**
     * 处理viewPage页面关闭离开时的逻辑
     *
     * @param index 页面索引
     */
    public void dealWithViewPage(int index) {
        // 统计当前页面的时长
        Fragment fragment = fragments.get(index);
        // index must be 0–2, because fragments.get above throws otherwise. Each case ends timing
        // only if the fragment has the expected type, and leaving page 1 also posts operation 2 to
        // small-video listeners.
        switch (index) {
            case 0:
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).onPageEnd();
                }
                break;
            case 1:
                if (fragment instanceof SmallVideoFragment) {
                    ((SmallVideoFragment) fragment).onPageEnd();
                    HmEventMessage eventMessage = new HmEventMessage();
                    eventMessage.tabCategory = HmEventMessage.TAB_CATEGORY_SMALL_VIDEO;
                    eventMessage.operation = 2;
                    EventBus.getDefault().post(eventMessage);
                }
                break;
            case 2:
                if (fragment instanceof MineFragment) {
                    ((MineFragment) fragment).onPageEnd();
                }
                break;
        }
        // Restarts the view_page timer for whatever page comes next, as onResume does.
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当前屏幕上广告
        if (AdManager.getInstance().onKeyBack(keyCode,event)){
            return true;
        }
        // An ad on screen takes the key first. Then a home fragment whose onBackPressed returns
        // false consumes it, and this check applies to any key code, not only back.
        int index = viewPager.getCurrentItem();
        Fragment fragment = fragments.get(index);
        if (fragment != null && fragment instanceof HomeFragment){
            HomeFragment hf = (HomeFragment) fragment;
            if (!hf.onBackPressed()){
                return true;
            }
        }
        // A first back press sends the user to the launcher instead of finishing, so the activity
        // stays alive; repeat events and other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        //回到桌面
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    //接收小视频回传的消息，处理底部导航光点的显影
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(EventMessage message){
        // Only types 3 and 4 are handled. Category 1 starts the dot animation on tab 0 for type 3
        // or tab 1 for type 4. Category 2 cancels it on whichever of tabs 0 and 1 is showing, and
        // category 3 cancels it only when tab 0 shows. For example, type 4 with category 2 while
        // on tab 1 cancels tab 1's animation.
        if (message != null) {
            LogUtils2.logDebug(TAG, "message--->" + message.getType()+"category---->"+message.getCategory());
            if (message.getType() == 3 || message.getType() == 4) {
                if (message.getCategory() == 1) {
                    if (message.getType() == 3) {
                        bottomViews.get(0).startAnimation();
                    } else if (message.getType() == 4) {
                        bottomViews.get(1).startAnimation();
                    }
                }else if (message.getCategory() == 2){
                    if (viewPager.getCurrentItem() == 0){
                        bottomViews.get(0).cancelAnimation();
                    }else if (viewPager.getCurrentItem() == 1){
                        bottomViews.get(1).cancelAnimation();
                    }
                }else if (message.getCategory() == 3){
                    if (viewPager.getCurrentItem() == 0){
                        bottomViews.get(0).cancelAnimation();
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Clears the fragment manager's saved-state mark first, so popping the back stack after
        // onSaveInstanceState does not throw.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the share SDK so that flows it started from this activity
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
