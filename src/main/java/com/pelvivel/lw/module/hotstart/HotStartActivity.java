/*
 * Shows a full-screen splash ad, then closes itself. onCreate posts MSG_START_AD to
 * HotStartHandler, which reads stored settings and picks one of two paths. The TTAdNative path
 * runs getSplashAd with SplashLoadListener and a local SkipCountDownTimer. The SplashAD path runs
 * fetchSplashAD, with this activity as the listener and the SDK driving the ticks. Ad failures
 * post MSG_AD_FAIL to loadAdFail, which delays MSG_SKIP until maxWaitMillis after start. Skip,
 * countdown end, click and dismiss all reach skipIndex. The helper classes read and write this
 * activity's package-private fields directly.
 */
package com.pelvivel.lw.module.hotstart;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.module.base.MvpBaseActivity;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.ttAdvertise.TTAdManagerHolder;
import com.pelvivel.qukan.video.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HotStartActivity extends MvpBaseActivity implements SplashADListener {
    String TAG = HotStartActivity.class.getSimpleName();
    FrameLayout adContentView, adContainer;
    TextView skipButton;
    /**
     * Set by HotStartHandler from "hot_start_ad_time" before an ad loads. beginCountDownTime
     * multiplies it by 1000, so "3" gives a 3000 ms SkipCountDownTimer. A non-numeric value leaves
     * it at 0, giving a zero-length timer.
     */
    int adDurationSeconds;
    /**
     * Both start at 0; minRemainSeconds takes the first tick. For ticks of 3, 2 and 1, skipIndex
     * reports 3 - 1 = 2 seconds.
     */
    int maxRemainSeconds;
    /**
     * Neither this nor maxRemainSeconds is reset by beginCountDownTime or between requests. They
     * only accumulate across ticks from either SDK path.
     */
    int minRemainSeconds;
    /**
     * Created only by beginCountDownTime, which cancels any earlier timer first. SkipClickListener
     * cancels it and clears the field.
     */
    CountDownTimer countDownTimer;
    /**
     * Message codes of HotStartHandler, also sent by SkipClickListener and SplashLoadListener.
     */
    static final int MSG_START_AD = 101;
    /**
     * Handled as loadConfigFail(false), which tries the stored "appstart_id"; MSG_CONFIG_TIMEOUT
     * is handled as loadConfigFail(true).
     */
    static final int MSG_CONFIG_FAIL = 102;
    static final int MSG_CONFIG_TIMEOUT = 103;
    static final int MSG_AD_FAIL = 202;
    static final int MSG_SKIP = 301;
    /**
     * Set in onCreate; loadAdFail measures elapsed time from here.
     */
    private long startTime = 0;
    /**
     * Minimum time, measured from onCreate, that the page stays up after an ad failure before
     * MSG_SKIP runs.
     */
    private long maxWaitMillis = 2000;
    /**
     * Passed to loadSplashAd as its timeout argument, in milliseconds.
     */
    private int adLoadTimeout = 2000;
    private SplashAD splashAd;
    /**
     * Incremented on each fetchSplashAD call. onNoAD retries only when this is 1, so a no-ad
     * result on the retry goes to MSG_AD_FAIL instead of fetching again.
     */
    private int adRequestCount;
    private long adRequestTime;
    /**
     * Read by the handler from "ad_company_type", defaulting to 1. A value of 1 selects the
     * TTAdNative path and 2 the SplashAD path.
     */
    int adCompanyType;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    public Object createPresenter() {
        // No presenter; the activity and its helper classes in this package hold all the logic.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before initView posts MSG_START_AD, so loadAdFail's wait covers config reading
        // and ad loading too.
        startTime = System.currentTimeMillis();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches whichever SDK's splash view was added to the container.
        adContainer.removeAllViews();
    }

    /**
     * A null activity returns without doing anything. Otherwise the page opens with a fade in and
     * fade out.
     */
    public static void launch(Activity activity) {
        if (activity == null) return;
        Intent it = new Intent(activity, HotStartActivity.class);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 is the request code used by checkAndRequestPermission. An empty grantResults counts
        // as all granted, because hasAllPermissionsGranted finds no denial.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            LogUtils2.logDebug(TAG, " fetchSplashAd---->3");
            fetchSplashAD(this, adContainer, skipButton, "1109786911", this, 0);
        } else {
            // On denial the page opens this app's settings screen and finishes directly. It skips
            // skipIndex, so no ad duration is tracked.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED entry. An empty array returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void initView() {
        adContentView = findViewById(R.id.start_ad_content);
        // This id comes from the com.pririlor.ad R class, so the layout must contain a view with that
        // id.
        adContainer = findViewById(com.pririlor.ad.R.id.container);
        skipButton = findViewById(R.id.skip_ad);
        skipButton.setOnClickListener(new SkipClickListener(this));
        // Posted rather than called, so the start logic runs on the looper after onCreate has
        // returned.
        handler.sendEmptyMessage(MSG_START_AD);
    }

    /**
     * true goes straight to the delayed skip. false retries with the stored "appstart_id" through
     * getSplashAd, which is the TTAdNative path whatever adCompanyType is, or skips if that id is
     * empty.
     */
    final void loadConfigFail(boolean isTimeout) {
        if (isTimeout) {
            loadAdFail();
        } else {
            String adId = (String) SharedPrefUtils.getValue("appstart_id", "");
            if (TextUtils.isEmpty(adId)) {
                loadAdFail();
            } else {
                getSplashAd(adId);
            }
        }
    }

    final void loadAdFail() {
        // For example, a failure 600 ms after onCreate posts MSG_SKIP 1400 ms later, while one at
        // 2500 ms posts it at once.
        long consumeTime = System.currentTimeMillis() - startTime;
        if (maxWaitMillis > consumeTime) {
            handler.sendEmptyMessageDelayed(MSG_SKIP, maxWaitMillis - consumeTime);
        } else {
            handler.sendEmptyMessage(MSG_SKIP);
        }
    }

    /**
     * Requests a creative the width of the display and its height minus 90 dp, converted by
     * DisplayUtils.dpToPx. The code id travels with SplashLoadListener so later tracking reports
     * it.
     */
    final void getSplashAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DisplayUtils.getDisplayWidth(this), DisplayUtils.getDisplayHeight(this) - DisplayUtils.dpToPx(this, 90))
                .build();

        TTAdNative mTTAdNative = TTAdManagerHolder.getmTTAdNative(this);
        mTTAdNative.loadSplashAd(adSlot, new SplashLoadListener(this, codeId), adLoadTimeout);
    }

    /**
     * checkSelfPermission and requestPermissions on Activity need API 23, and the handler calls
     * this only on M or later. Missing permissions are requested with code 1024, and
     * onRequestPermissionsResult continues from there.
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (lackedPermission.size() == 0) {
            LogUtils2.logDebug(TAG, " fetchSplashAd---->2");
            fetchSplashAD(this, adContainer, skipButton, "1109786911", this, 0);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * The adContainer parameter shadows the field: the first line uses the field, and
     * fetchAndShowIn uses the parameter. Every call here passes the field, so both refer to the
     * same view.
     */
    final void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                             String appId, SplashADListener adListener, int fetchDelay) {
        this.adContainer.setVisibility(View.VISIBLE);
        adContentView.setVisibility(View.VISIBLE);
        // Hidden until onADExposure or onADTick makes it visible.
        skipButton.setVisibility(View.INVISIBLE);
        adRequestCount++;
        adRequestTime = System.currentTimeMillis();
        // The same key and default are read again in onADClicked and onADExposure, so tracking
        // reports the id used for this request.
        String hotStartAdId = (String) SharedPrefUtils.getValue("2_hot_start_ad_id", "9010483685954142");
        splashAd = new SplashAD(activity, skipContainer, appId, hotStartAdId, adListener, fetchDelay);
        splashAd.fetchAndShowIn(adContainer);
    }

    /**
     * Called from SplashLoadListener.onSplashAdLoad once the TTAdNative view is in place; the
     * cancel keeps only one timer running.
     */
    final void beginCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new SkipCountDownTimer(this, adDurationSeconds * 1000, 1000).start();
    }

    final void skipIndex() {
        int showSeconds = maxRemainSeconds - minRemainSeconds;
        // Reports maxRemainSeconds minus minRemainSeconds, tagged "hotStart", before finishing.
        NiuBuriedManager.getInstance().trackAdDuration(showSeconds + "", "hotStart");
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onADClicked() {
        // Runs before tracking so isFinishing is already true when onADDismissed checks it.
        skipIndex();
        String hotStartAdId = (String) SharedPrefUtils.getValue("2_hot_start_ad_id", "9010483685954142");
        NiuBuriedManager.getInstance().trackAdClickEvent(hotStartAdId, "", "优量汇", "apk", "热启动开屏广告");
    }

    @Override
    public void onADDismissed() {
        LogUtils2.logDebug(TAG, " fetchSplashAd----> Dismissed");
        // A tap has already left through onADClicked.
        if (!isFinishing()) {
            handler.sendEmptyMessage(MSG_SKIP);
        }
    }

    @Override
    public void onADExposure() {
        // The SplashAD path shows the skip button only once exposure is reported, since
        // fetchSplashAD hid it.
        skipButton.setVisibility(View.VISIBLE);
        LogUtils2.logDebug(TAG, " fetchSplashAd----> Exposure");
        String hotStartAdId = (String) SharedPrefUtils.getValue("2_hot_start_ad_id", "9010483685954142");
        NiuBuriedManager.getInstance().trackAdEvent(hotStartAdId, "", "优量汇", "热启动开屏广告");
    }

    @Override
    public void onADPresent() {
        LogUtils2.logDebug(TAG, " fetchSplashAd----> present");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        skipButton.setVisibility(View.VISIBLE);
        // Integer division turns 2500 ms into "2 跳过". The min/max bookkeeping below matches
        // SkipCountDownTimer.onTick.
        skipButton.setText(String.valueOf(millisUntilFinished / 1000) + " 跳过");
        int remain = (int) (millisUntilFinished / 1000);
        if (remain > maxRemainSeconds) {
            maxRemainSeconds = remain;
        }
        if (minRemainSeconds == 0 || remain < minRemainSeconds) {
            minRemainSeconds = remain;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The retry uses the same appId. A second no-ad result goes to the failure path.
        if (adRequestCount == 1) {
            LogUtils2.logDebug(TAG, " fetchSplashAd---->4  adError--->" + adError.getErrorMsg());
            fetchSplashAD(this, adContainer, skipButton, "1109786911", this, 0);
        } else {
            // Reached on the second no-ad result; the handler turns it into loadAdFail.
            handler.sendEmptyMessage(MSG_AD_FAIL);
        }
    }

    /**
     * Initialised during construction, before onCreate, so initView can already post to it. It
     * binds to the constructing thread's looper.
     */
    final HotStartHandler handler = new HotStartHandler(this);
}
