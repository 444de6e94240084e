/*
 * Runs the splash screen. onCreate starts the app-config and home-game-config requests;
 * AppConfigCallback, or DeviceActiveCallback on the first launch of the day, then sends a message
 * code to WelcomeHandler, which picks provider 1 (getSplashAd) or 2 (fetchSplashAD with this
 * activity as SplashADListener), or leaves without an ad. The handler and callbacks read and set
 * the package fields adType, adTime and skipAd. The exits lead to skipIndex, which opens
 * MainActivity and finishes the splash, and loadAdFail keeps the screen up for at least mMinTime
 * after onCreate.
 */
package com.pelvivel.lw.module.welcome;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.module.base.MvpBaseActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.database.DataBaseManager;
import com.pelvivel.lw.module.welcome.model.FinishEvent;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends MvpBaseActivity implements SplashADListener {

    /**
     * Also used by the callbacks as their log tag.
     */
    String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Message codes of WelcomeHandler, sent by this activity and its callbacks.
     */
    static final int GET_CONFIG_INIT_SUCESS_WHAT = 101;
    static final int GET_CONFIG_INIT_FAIL_WHAT = 102;
    static final int GET_CONFIG_INIT_NULL_WHAT = 103;
    /**
     * Sent from onNoAD after the second unfilled fetch; ends in loadAdFail.
     */
    static final int GET_AD_FAIL_WHAT = 202;
    static final int FINISH_ACTIVITY = 301;

    /**
     * Set in onCreate; loadAdFail measures elapsed time from it.
     */
    private long mStartInitTime = 0;
    /**
     * Least time in ms the splash stays when no ad is shown.
     */
    private long mMinTime = 2000;
    /**
     * Timeout in ms passed to loadSplashAd.
     */
    private int mAdTimeOut = 2 * 1000;

    // 广告类型:1-头条；2-优量汇
    int adType;
    /**
     * Countdown length in seconds, set by WelcomeHandler from "appstart_id_time";
     * beginCountDownTime turns 4 into 4000 ms.
     */
    int adTime;
    /**
     * Smallest and largest whole seconds seen in onADTick; skipIndex reports their difference,
     * e.g. ticks 4, 3, 2 give 2.
     */
    int minTime, maxTime;
    TextView skipAd;
    FrameLayout startAdContent;
    FrameLayout adContainer;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    CountDownTimer mCountDownTimer;

    /**
     * Bound to the main looper, so messages sent from network callbacks run on the UI thread.
     */
    Handler handler = new WelcomeHandler(this, Looper.getMainLooper());

    void beginCountDownTime() {
        // A running countdown is cancelled first so this method never leaves two timers running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Runs adTime seconds with one-second ticks; adTime 4 gives 4000 ms.
        mCountDownTimer = new AdCountDownTimer(WelcomeActivity.this, adTime * 1000, 1000);
        mCountDownTimer.start();
    }

    /**
     * checkSelfPermission and requestPermissions need API 23; the handler calls this only from
     * Android M.
     */
    @TargetApi(23)
    void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, adContainer, skipAd, "GDT_APP_ID_PLACEHOLDER", this, 0);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * The SplashAD is built from the parameters, but the visibility changes use the fields. Each
     * call raises count, which onNoAD reads to allow one retry; the position id comes from
     * "2_appstart_id".
     */
    void fetchSplashAD(Activity activity, ViewGroup container, View skipContainer,
                               String appId, SplashADListener splashADListener, int fetchDelay) {
        adContainer.setVisibility(View.VISIBLE);
        startAdContent.setVisibility(View.VISIBLE);
        skipAd.setVisibility(View.INVISIBLE);
        count++;
        fetchSplashADTime = System.currentTimeMillis();
        String splashId = (String) SharedPrefUtils.getValue("2_appstart_id", "GDT_SPLASH_POS_ID_PLACEHOLDER");
        splashAD = new SplashAD(activity, skipContainer, appId, splashId, splashADListener, fetchDelay);
        splashAD.fetchAndShowIn(container);
    }

    // 获取当前app配置
    private void getAppConfig() {
        // AppConfigCallback turns the reply into a handler message, which drives the rest of the
        // splash.
        BusinessRequest.getAppConfig(RequestConstants.GET_APP_CONFIG, new AppConfigCallback(this));
    }

    // 获取用户设备信息
    void getDeviceActionInfo() {
        BusinessRequest.getDeviceActiveInfo(new DeviceActiveCallback(this));
    }

    // 获取首页游戏配置
    private void getHomeTabGameConfig() {
        // Only writes preferences; the splash flow does not wait for it.
        BusinessRequest.getGameConfig("homepage_gamechannel", new ChannelGameCallback(this));
    }


    void getSplashAd(String startAdId) {
        // The accepted image is the screen width by the screen height minus the 90-dp value from
        // DisplayUtils.dpToPx.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(startAdId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtils.getDisplayWidth(this), DisplayUtils.getDisplayHeight(this) - DisplayUtils.dpToPx(this, 90))
                .build();
        // SplashAdLoadListener gets the result along with this activity and the id; the load times
        // out after mAdTimeOut.
        TTAdManagerHolder.getmTTAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this, startAdId), mAdTimeOut);
    }

    /**
     * An empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartInitTime = System.currentTimeMillis();
        // Registered for FinishEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        DataBaseManager.INSTANCE.init(WelcomeActivity.this.getApplication());
        // Only an absent or "0" value is replaced, with the current time in ms as a string, so a
        // stored start time is kept on later launches.
        String hotAdShowTime = (String) SharedPrefUtils.getValue("hot_start_ad_show_time", "0");
        if (TextUtils.isEmpty(hotAdShowTime) || hotAdShowTime.equals("0")) {
            SharedPrefUtils.putValue("hot_start_ad_show_time", System.currentTimeMillis() + "");
        }
        // Both requests start together; only the config reply moves the splash on.
        getAppConfig();
        getHomeTabGameConfig();
    }

    private void initView() {
        startAdContent = (FrameLayout) findViewById(R.id.start_ad_content);
        adContainer = (FrameLayout) findViewById(com.pririlor.ad.R.id.container);
        skipAd = (TextView) findViewById(R.id.skip_ad);
        // Skipping goes through the handler so it leaves by the same path as the ad callbacks. The
        // countdown is cancelled first so its onFinish cannot leave a second time.
        skipAd.setOnClickListener(view -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            handler.sendEmptyMessage(FINISH_ACTIVITY);
        });
    }

    /**
     * Delays leaving until mMinTime has passed since onCreate: a failure after 500 ms waits 1500
     * ms, one after 2500 ms leaves at once.
     */
    void loadAdFail() {
        long endTime = System.currentTimeMillis();
        long diff = endTime - mStartInitTime;
        if (mMinTime > diff) {
            handler.sendEmptyMessageDelayed(FINISH_ACTIVITY, mMinTime - diff);
        } else {
            handler.sendEmptyMessage(FINISH_ACTIVITY);
        }
    }

    /**
     * isNoStartId true, from an empty config or ads turned off, leaves without an ad; false, after
     * a failed config request, retries with the "appstart_id" stored on an earlier launch.
     */
    void loadConfigFail(boolean isNoStartId) {
        if (isNoStartId) {
            loadAdFail();
            return;
        }
        String startAdId = (String) SharedPrefUtils.getValue("appstart_id", "");
        if (TextUtils.isEmpty(startAdId)) {
            loadAdFail();
        } else {
            // After a failed config request no provider is chosen yet: the stored one is used.
            if (adType == 0) {
                adType = (int) SharedPrefUtils.getValue("ad_company_type", 1);
            }
            if (adType == 1) {
                getSplashAd(startAdId);
            } else if (adType == 2) {
                fetchSplashAD(this, adContainer, skipAd, "GDT_APP_ID_PLACEHOLDER", this, 0);
            }
        }
    }

    /**
     * Reports maxTime minus minTime as the ad duration, 0 when no tick came, then opens
     * MainActivity, finishes and fades.
     */
    void skipIndex() {
        NiuBuriedManager.getInstance().trackAdDuration((maxTime - minTime) + "", "coldStart");
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onADClicked() {
        // A tap leaves at once, without waiting for the countdown.
        skipIndex();
    }

    @Override
    public void onADDismissed() {
        // A tap has already left through onADClicked.
        if (!isFinishing()) {
            handler.sendEmptyMessage(FINISH_ACTIVITY);
        }
        LogUtils2.logDebug(TAG, "  time----->dismiss");
    }

    @Override
    public void onADExposure() {
        // Records the exposure of the provider-2 splash.
        NiuBuriedManager.getInstance().trackAdEvent("GDT_SPLASH_POS_ID_PLACEHOLDER", "", "优量汇", "冷启动开屏广告");
    }

    @Override
    public void onADPresent() {
        LogUtils2.logDebug(TAG, "  time----->present");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        skipAd.setVisibility(View.VISIBLE);
        // millisUntilFinished is in ms and integer division truncates, so 3999 ms shows as 3.
        // minTime is 0 until the first tick.
        long time = millisUntilFinished / 1000;
        if (time > maxTime) {
            maxTime = (int) time;
        }
        if (minTime == 0 || time < minTime) {
            minTime = (int) time;
        }
        skipAd.setText(time + " 跳过");
        LogUtils2.logDebug(TAG, " time----->" + millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils2.logDebug(TAG, "  adError----->" + adError.getErrorMsg());
        // count is 1 only after the first fetch, so one unfilled fetch retries once and the next
        // sends GET_AD_FAIL_WHAT.
        if (count == 1) {
            fetchSplashAD(this, adContainer, skipAd, "GDT_APP_ID_PLACEHOLDER", this, 0);
        } else {
            handler.sendEmptyMessage(GET_AD_FAIL_WHAT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches only if the code is 1024 and nothing was denied; otherwise it opens this app's
        // settings page and finishes the splash without opening MainActivity.
        if(requestCode == 1024 && hasAllPermissionsGranted(grantResults)){
            fetchSplashAD(WelcomeActivity.this, adContainer, skipAd, "GDT_APP_ID_PLACEHOLDER", WelcomeActivity.this, 0);
        }else{
            Toast.makeText(WelcomeActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            WelcomeActivity.this.finish();
        }
    }

    private SplashAD splashAD;
    /**
     * Number of fetchSplashAD calls; onNoAD retries only when it is 1.
     */
    private int count;
    private long fetchSplashADTime;

    /**
     * A FinishEvent posted elsewhere closes the splash on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(FinishEvent event) {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
