/*
 * Shows the app's about screen: the version name, the customer phone and QQ group read from shared
 * preferences, links to the user agreement and privacy policy, and a manual update check. init
 * runs once from onCreate, wiring every clickable row to onClick. It ends by drawing the
 * launch-time version state and posting it on EventBus. onClick then dials, copies, opens web
 * pages or starts a version request. updateVersionTxt is the single place that switches between
 * the plain version text and the new-version remark, both at launch and after a check.
 */
package com.pelvivel.lw.module.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.module.mine.model.FoundNewVersionEvent;
import com.pelvivel.lw.module.versionupdate.CheckVersionDialog;
import com.pelvivel.lw.module.versionupdate.VersionUtils;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseBackActivity implements View.OnClickListener {

    // 返回按钮
    private ImageView backBtn;

    private TextView mTv_get_versionname;
    private ImageView mIv_logo;
    private TextView checkVersionNormal;
    private TextView checkVersionNew;
    private TextView mTv_tel_number;
    private TextView mTv_qq,mTv_copy_qq;

    CheckVersionDialog checkVersionDialog;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_vs);
        // 修改状态栏
        StatusBarUtils.fitStatusBarView(this, R.id.status_bar_view, true, R.color.white);

        init();
    }

    private void init() {
        Bundle extras = getIntent().getExtras();
        boolean hasNewVersion = false;
        if (extras != null) {
            // A missing extra and a missing bundle both mean no new version is known.
            hasNewVersion = extras.getBoolean("hasNewVersion", false);
        }

        rxPermissions = new RxPermissions(this);

        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        mTv_get_versionname = findViewById(R.id.tv_get_versionname);
        mTv_qq = findViewById(R.id.tv_qq);
        mIv_logo = findViewById(R.id.iv_logo);
        mTv_tel_number = findViewById(R.id.tv_tel_number);

        checkVersionNormal = findViewById(R.id.tv_get_versionname2);
        //协议
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.check_for_updates).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.customer_tel).setOnClickListener(this);
        findViewById(R.id.tv_copy_qq).setOnClickListener(this);

        mTv_get_versionname.setText("V " + VersionUtils.getVersionName(AboutUsActivity.this));
        checkVersionNormal.setText(VersionUtils.getVersionName(AboutUsActivity.this));

        checkVersionNew = findViewById(R.id.about_us_new_version_remark);

        // Values come back as Object and are cast. An empty string default means the view keeps
        // its layout text.
        String qq_group = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "qq_group", "");
        String customer_phone = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "customer_phone", "");
        String llsp_logo = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "llsp_logo", "");

        if (!TextUtils.isEmpty(customer_phone))
            mTv_tel_number.setText(customer_phone);

        if (!TextUtils.isEmpty(qq_group))
            mTv_qq.setText(qq_group);

        checkVersionDialog = new CheckVersionDialog(this);

        // If either storage permission is missing, both are requested together. A denial only
        // shows a toast and the screen keeps working.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (!granted) {
                            ToastUtils.showSuccessToast("请允许权限使用，否则app无法正常运行");
                        }
                    });
        }

        // isAuto is true here, so when no update is known the version name set above stays instead
        // of the up-to-date message.
        updateVersionTxt(hasNewVersion, true);

        // Tells EventBus subscribers the launch-time version state, with hasRead set.
        EventBus.getDefault().post(new FoundNewVersionEvent(hasNewVersion, true));
    }

    private void setClipBoard(String text) {
        // Below API 11 only the older text-only clipboard exists. From 11 on, the text is stored
        // as a plain-text ClipData with a fixed label.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clip =
                    (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
        } else {
            android.content.ClipboardManager clip =
                    (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clipData = android.content.ClipData.newPlainText("label", text);
            clip.setPrimaryClip(clipData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.customer_tel: {

                int hasCallPermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE);
                // Without CALL_PHONE, the request runs first and dialing happens in its result.
                // The number is therefore read when permission is granted, not at tap time.
                if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe(granted -> {
                                if (granted) {
                                    callPhone(mTv_tel_number.getText().toString());
                                } else {
                                    ToastUtils.showSuccessToast("电话权限拒绝");
                                }
                            });
                } else {
                    callPhone(mTv_tel_number.getText().toString());
                }
            }
            break;
            case R.id.tv_copy_qq:
                // Copies whatever the QQ view shows, which is the layout text when no qq_group was
                // saved.
                setClipBoard(mTv_qq.getText().toString());
                ToastUtils.showSuccessToast("复制成功");
                break;
            case R.id.user_agreement:
                NavigationUtils.openWebPage(this, "用户协议",
                        H5Constants.getUserAgreement(), true, true);
                break;
            case R.id.privacy_policy:
                NavigationUtils.openWebPage(this, "隐私政策",
                        H5Constants.getPrivacyPolicy(), true, true);
                break;
            case R.id.check_for_updates:
                // Rapid repeat taps are dropped before any request is sent, so one check runs per
                // burst.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                checkAppVersion();
                break;
            default:
                break;
        }
    }

    /**
     * Not private, so other classes in this package can call it.
     */
    final void updateVersionTxt(boolean hasNewVersion, boolean isAuto) {
        checkVersionNew.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
        checkVersionNormal.setVisibility(hasNewVersion ? View.GONE : View.VISIBLE);
        // Example: a manual check (isAuto false) that finds nothing new hides the remark, shows
        // the normal view and replaces the version name with the up-to-date text. With isAuto
        // true, the name stays.
        if (!hasNewVersion && !isAuto) {
            checkVersionNormal.setText("已经是最新版本");
        }
    }

    private void checkAppVersion() {
        BusinessRequest.checkAppVersion(new AppVersionCheckCallback(this));
    }

    private void callPhone(String phoneNum) {
        try {
            // A null or empty number does nothing. ACTION_DIAL opens the dialer with the number
            // filled in rather than placing the call.
            if (phoneNum != null && phoneNum.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
