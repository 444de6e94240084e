/*
 * Settings screen. Its switches for mobile-network playback, continuous playback and the lock
 * screen write to SharedPrefUtils as they change, and its rows open the account, about, feedback,
 * complaint and debug screens or clear the cache. The logout button shows only while the user is
 * logged in; this is rechecked on each resume and on every RefreshUserInfo event. The activity
 * registers for those events in onCreate and unregisters in onDestroy. init starts a version check
 * handled by VersionCheckCallback. Outside the product environment, repeated taps on tv_hint_click
 * toggle test mode.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrerio.locker.service.LockerService;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.debug.util.Environment2;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.login.dialog.LoginDialog;
import com.pelvivel.lw.util.DataCleanUtils;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.debugtool.activity.DebugManagerActivity;
import com.pelvivel.lw.ijkPlayer.player.BaseIjkVideoView;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.model.RefreshUserInfo;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.qukan.video.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseBackActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    static final String TAG = SettingActivity.class.getSimpleName();

    private ImageView back;
    private LinearLayout accountManager;
    Button mBt_safe_exit;
    private RelativeLayout mDebugLayout;
    private LinearLayout complaintLayout;
    private LinearLayout aboutOur;
    private LinearLayout feedbackLayout;
    TextView versionRemarkTxt;
    private Switch switchLockPage;

    /**
     * Holds the stored "SWITCH_NO_WIFI" value, which means playback on mobile data is allowed; the
     * switch shows its inverse.
     */
    private boolean playOnMobileNetwork;
    private boolean switch_continuous_playback;
    private TextView mTv_clear_cache;
    private Switch mSwitch_no_wifi;
    private Switch mSwitch_continuous_playback;
    private LoginDialog mLoginDialog;
    /**
     * Counts tv_hint_click taps toward the test-mode toggle and is reset to 0 only when the toggle
     * happens.
     */
    private int mClickTimes = 0;

    /**
     * With these values the first tap does nothing, the second shows a tip that 1 more tap is
     * needed, and the third toggles test mode and resets the count.
     */
    private static final int TIMES_TO_TIPS = 2;
    private static final int TIMES_TO_SWITCH = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_activity);
        // Paired with the unregister in onDestroy; without it messageEventBus never receives
        // RefreshUserInfo.
        EventBus.getDefault().register(SettingActivity.this);
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        init();
    }

    private void checkAppVersion() {
        BusinessRequest.checkAppVersion(new VersionCheckCallback(this));
    }

    private void init() {
        mLoginDialog = new LoginDialog(this, "请登录");
        back = findViewById(R.id.back);
        accountManager = findViewById(R.id.account_manage);
        aboutOur = findViewById(R.id.about_ourself);
        mSwitch_continuous_playback = findViewById(R.id.switch_continuous_playback);
        mSwitch_no_wifi = findViewById(R.id.switch_no_wifi);
        mDebugLayout = findViewById(R.id.debug_layout);
        mSwitch_continuous_playback.setOnCheckedChangeListener(this);
        mSwitch_no_wifi.setOnCheckedChangeListener(this);
        findViewById(R.id.ll_clear_cache).setOnClickListener(this);
        findViewById(R.id.tv_hint_click).setOnClickListener(this);
        switchLockPage = findViewById(R.id.settings_switch_lock);
        feedbackLayout = findViewById(R.id.settings_feedback_layout);
        complaintLayout = findViewById(R.id.settings_complaint_layout);
        versionRemarkTxt = findViewById(R.id.settings_new_version_remark);
        feedbackLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        switchLockPage.setOnCheckedChangeListener(this);
        mDebugLayout.setOnClickListener(this);

        mTv_clear_cache = findViewById(R.id.tv_clear_cache);
        // If measuring the cache throws, the label keeps its layout text and setup carries on.
        try {
            mTv_clear_cache.setText(DataCleanUtils.getCacheSizeText(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBt_safe_exit = findViewById(R.id.bt_safe_exit);

        mBt_safe_exit.setOnClickListener(this);

        back.setOnClickListener(this);
        accountManager.setOnClickListener(this);
        aboutOur.setOnClickListener(this);

        NiuBuriedManager.getInstance().trackClickEvent("click_10", "personal_1", "设置", "", "切换分类");

        // The stored values are cast to boolean, so they must have been saved as Boolean; the
        // defaults are off for mobile playback and on for continuous playback.
        playOnMobileNetwork = (boolean) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "SWITCH_NO_WIFI", false);
        switch_continuous_playback = (boolean) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "SWITCH_CONTINUOUS_PLAYBACK", true);
        // The listeners are already attached, so if a stored value differs from the switch's
        // initial state, onCheckedChanged fires and writes the same value back. For the lock
        // switch this also starts or stops LockerService.
        mSwitch_no_wifi.setChecked(!playOnMobileNetwork);
        mSwitch_continuous_playback.setChecked(switch_continuous_playback);

        boolean showLock = (boolean) SharedPrefUtils.getGlobalValue("showLock", true);
        switchLockPage.setChecked(showLock);

        // In production the debug row is removed from the layout with GONE, while
        // setDebugEntryVisible later hides it with INVISIBLE, which keeps its space.
        if (Environment2.getEnvironment() == Environment2.EnvType.Product) {//线上环境
            mDebugLayout.setVisibility(View.GONE);
        } else {//测试环境
            mDebugLayout.setVisibility(View.VISIBLE);
        }
        checkAppVersion();
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // The request carries only the appId; LogoutCallback handles the reply.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("appId", UserSession.getAppId());
        BusinessRequest.request(RequestConstants.LOGINOUT, reqMap, new LogoutCallback(this));
    }

    private void checkClickTimeSwitchTestMode() {
        // The checks run from the highest threshold down, so the third tap toggles test mode
        // instead of showing the tip again.
        if (mClickTimes >= TIMES_TO_SWITCH) {
            mClickTimes = 0;
            switchTestMode();
        } else if (mClickTimes >= TIMES_TO_TIPS) {
            // The tip names what the coming toggle will do: close if test mode is on, open if it
            // is off.
            String title = Environment2.isTestMode() ?
                    getString(R.string.switch_close) :
                    getString(R.string.switch_open);
            ToastUtils.showSuccessToast(getString(R.string.switch_test_mode_tips, (TIMES_TO_SWITCH - mClickTimes), title));
        }
    }

    private void switchTestMode() {
        boolean testMode = Environment2.isTestMode();
        if (testMode) {
            Environment2.setTestMode(false);
            setDebugEntryVisible(false);
            ToastUtils.showSuccessToast(getString(R.string.switch_off_test_mode_tips));
        } else {
            Environment2.setTestMode(true);
            setDebugEntryVisible(true);
            ToastUtils.showSuccessToast(getString(R.string.switch_on_test_mode_tips));
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility; it repeats the check in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshUserInfo mRefreshUserInfo) {
        if (UserSession.isLoggedIn()) {//已登录
            mBt_safe_exit.setVisibility(View.VISIBLE);
        } else {
            mBt_safe_exit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_no_wifi:
                // Stores the inverse of the switch, so checked means mobile-network playback is
                // off; the static player flag gets the same inverted value.
                SharedPrefUtils.putValue(SettingActivity.this, "SWITCH_NO_WIFI", !isChecked);
                BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = !isChecked;
                break;
            case R.id.switch_continuous_playback:
                SharedPrefUtils.putValue(SettingActivity.this, "SWITCH_CONTINUOUS_PLAYBACK", isChecked);
                break;
            case R.id.settings_switch_lock:
                // Stored as a global value, separate from the keys above, and applied at once by
                // starting or stopping LockerService with the application context.
                SharedPrefUtils.putGlobalValue("showLock", isChecked);
                if (isChecked) {
                    LockerService.startLocker(getApplicationContext());
                } else {
                    LockerService.stopLocker(getApplicationContext());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.account_manage:
                if (UserSession.isLoggedIn()) {//已登录
                    startActivity(new Intent(SettingActivity.this, AccountManagerActivity.class));
                } else {
                    // Shows the login prompt only while the activity is alive and the dialog is
                    // not already up, so repeated taps do not stack dialogs.
                    if (!isFinishing() && mLoginDialog != null && !mLoginDialog.isShowing())
                        mLoginDialog.show();
                }

                break;
            case R.id.about_ourself:
                bundle = new Bundle();
                // isShown is true only when the remark and all its ancestors are visible, so
                // AboutUsActivity learns of a new version from what this screen displays.
                bundle.putBoolean("hasNewVersion", versionRemarkTxt.isShown());
                NavigationUtils.startActivityWithBundle(this, AboutUsActivity.class, bundle);
                break;
            case R.id.settings_feedback_layout:
                NavigationUtils.startActivity(this, FeedBackActivity.class);
                break;
            case R.id.settings_complaint_layout:
                NavigationUtils.openWebPage(this, "投诉指引", H5Constants.getComplaint(), true, true);
                break;
            case R.id.ll_clear_cache:
                // Clears first, then reads the size again so the label shows what remains; the
                // success toast is skipped if that read throws.
                DataCleanUtils.clearAllCache(SettingActivity.this);
                try {
                    mTv_clear_cache.setText(DataCleanUtils.getCacheSizeText(SettingActivity.this));
                    ToastUtils.showSuccessToast("清除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.debug_layout:
                DebugManagerActivity.launch(v.getContext());
                break;
            case R.id.bt_safe_exit:
                loginOut();
                break;
            case R.id.tv_hint_click:
                // Taps count only outside production, so test mode cannot be toggled there.
                if (Environment2.getEnvironment() != Environment2.EnvType.Product) {//非线上环境
                    mClickTimes++;
                    checkClickTimeSwitchTestMode();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; leaving it out would keep this destroyed activity
        // subscribed.
        EventBus.getDefault().unregister(SettingActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends this screen's page-view record each time it leaves the foreground.
        NiuBuriedManager.getInstance().onPageEnd("personal_1", "设置", "", "", "页面浏览表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the login state on return, since it may change while this screen is in the
        // background.
        if (UserSession.isLoggedIn()) {//已登录
            mBt_safe_exit.setVisibility(View.VISIBLE);
        } else {
            mBt_safe_exit.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the test-mode toggle; hiding uses INVISIBLE, so the row keeps its space.
     */
    public void setDebugEntryVisible(boolean visible) {
        if (visible) {
            mDebugLayout.setVisibility(View.VISIBLE);
        } else {
            mDebugLayout.setVisibility(View.INVISIBLE);
        }
    }
}
