/*
 * Shows an available update and lets the user start it or dismiss it. Views are bound only in
 * onCreate, which runs when the dialog is first shown, so updateVersionInfo must come after show()
 * or its views are still null. Both upgrade buttons dismiss this dialog and hand appVersion to the
 * UpgradingDialog created in initView, which starts the download. In shared preferences, the close
 * button stores today's day of the year under "notRemarkDay", and the not-remind view stores the
 * version code under "notRemarkVersion".
 */
package com.pelvivel.lw.module.versionupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.qukan.video.R;

import java.util.Calendar;

public class CheckVersionDialog extends AlertDialog implements View.OnClickListener {
    private final String TAG = CheckVersionDialog.class.getSimpleName();
    private TextView versionInfo;
    private TextView upgradeBtn;
    private ImageView closeBtn;
    private TextView updateMineBtn;
    private LinearLayout checkUpdateLayout;

    private AppVersion appVersion;
    private TextView notRemark;
    private long startTime;

    public CheckVersionDialog(Context context) {
        super(context, R.style.UpgradeDialog);
    }

    private UpgradingDialog upgradingDialog;
    private void initView() {
        versionInfo = findViewById(R.id.upgrade_text);
        versionInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        upgradeBtn = findViewById(R.id.upgrade_btn);
        closeBtn = findViewById(R.id.close_upgrade);
        notRemark = findViewById(R.id.check_version_not_remark);
        updateMineBtn = findViewById(R.id.update_mine_btn);
        checkUpdateLayout = findViewById(R.id.check_update_layout);
        upgradingDialog = new UpgradingDialog(getContext());
        upgradeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        notRemark.setOnClickListener(this);
        updateMineBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade_btn:
            case R.id.update_mine_btn:
                closeBtn.setVisibility(View.GONE);
                upgradeBtn.setClickable(false);
                dismiss();
                // The downloading dialog opens only if it is not already visible, so a repeat tap
                // does not start a second download.
                if (upgradingDialog!=null&&!upgradingDialog.isShowing()) {
                    // show() comes first so the downloading dialog's onCreate binds its progress
                    // views before setAppVersion starts the download.
                    upgradingDialog.show();
                    upgradingDialog.setAppVersion(appVersion);
                }
                break;
            case R.id.close_upgrade:
                // 这里是不再提醒
                SharedPrefUtils.putValue("notRemarkDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                if (isShowing()) {
                    dismiss();
                }
                NiuBuriedManager.getInstance().trackClickEvent("click_never_notify", "不再提醒");
                break;
            case R.id.check_version_not_remark:
                // appVersion is set only by updateVersionInfo; without it the dialog still closes
                // but saves nothing.
                if (appVersion != null) {
                    SharedPrefUtils.putValue("notRemarkVersion", appVersion.getVersionCode());
                } else {
                    LogUtils2.logError(TAG, "appVersion is null");
                }
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window fills the screen width, wraps its height and is centred; the zero padding
        // lets the content reach the window edges.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = w;
        layoutParams.height = h;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_find_version);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }



    public void updateVersionInfo(AppVersion appVersion, boolean isFromMine) {
        this.appVersion = appVersion;
        // appVersion and its changeDesc must be non-null; each backslash-n pair in the text
        // becomes a line break.
        versionInfo.setText(appVersion.getChangeDesc().replace("\\n", "\n"));
        // A forced update blocks dismissal by the back key or an outside touch and also hides the
        // close button.
        if (appVersion.getForcedUpdate() == 1) {
            setCancelable(false);
            closeBtn.setVisibility(View.GONE);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
        }
        // When isFromMine is true, only updateMineBtn shows, and it acts like upgradeBtn;
        // otherwise checkUpdateLayout shows instead.
        checkUpdateLayout.setVisibility(isFromMine ? View.GONE : View.VISIBLE);
        updateMineBtn.setVisibility(isFromMine ? View.VISIBLE : View.GONE);
    }
}
