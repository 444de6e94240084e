/*
 * Lets a signed-in user attach a phone number to the account by requesting an SMS code and then
 * submitting, in one bind request, the number, the code, the user id and a value read from shared
 * preferences. The activity is its own click handler and the text watcher for both input fields,
 * so every keystroke in either field recomputes whether the get-code link and the submit button
 * are active. init must run after setContentView in onCreate, because it looks up every view in
 * that layout. Server replies go to VerifyCodeCallback and BindPhoneCallback, each built with this
 * activity.
 */
package com.pelvivel.lw.module.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.login.dialog.SmsCodeTimer;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.qukan.video.R;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {

    static final String TAG = "BindPhoneActivity";

    private ImageView backBtn;
    private TextView mTv_use_wx;

    private EditText mEdt_sms;
    private TextView mTv_getsms;
    private SmsCodeTimer mTimeCount;
    private EditText mPhone_login_input_number;
    private ImageView mPhone_number_clear;
    Button mBt_login;

    /**
     * A LOGIN_TITLE extra, when present, replaces the heading text; without it the layout's own
     * title stays. Setting a click listener also makes a view clickable, so the get-code link
     * starts out tappable until the first text change in either field runs onTextChanged.
     */
    private void init() {
        TextView title = (TextView) findViewById(R.id.login_title);
        Intent intent = getIntent();
        if (intent != null) {
            String loginTitle = intent.getStringExtra("LOGIN_TITLE");
            if (loginTitle != null) {
                title.setText(loginTitle);
            }
        }

        backBtn = (ImageView) findViewById(R.id.back_btn);
        mPhone_login_input_number = (EditText) findViewById(R.id.phone_login_input_number);
        mPhone_number_clear = (ImageView) findViewById(R.id.phone_number_clear);

        mBt_login = (Button) findViewById(R.id.bt_login);
        mEdt_sms = (EditText) findViewById(R.id.edt_sms);
        mTv_getsms = (TextView) findViewById(R.id.tv_getsms);
        mTv_use_wx = (TextView) findViewById(R.id.tv_use_wx);
        // Built once per activity with a 60000 ms span, a 1000 ms step and the get-code view, and
        // started from onClick.
        mTimeCount = new SmsCodeTimer(60000L, 1000L, mTv_getsms);

        backBtn.setOnClickListener(this);
        mTv_getsms.setOnClickListener(this);
        mEdt_sms.addTextChangedListener(this);
        mBt_login.setOnClickListener(this);
        mPhone_login_input_number.addTextChangedListener(this);
        mPhone_number_clear.setOnClickListener(this);
        mTv_use_wx.setOnClickListener(this);
        // The shared layout's WeChat login link does not apply to a logged-in user binding a phone.
        mTv_use_wx.setVisibility(View.GONE);
        findViewById(R.id.phone_login_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.phone_number_clear:
                mPhone_login_input_number.getText().clear();
                break;
            case R.id.bt_login:
                String phoneNum = mPhone_login_input_number.getText().toString().trim();
                // Exactly 11 characters are required; a 10-digit entry stops here with the
                // wrong-number toast and nothing is sent.
                if (mPhone_login_input_number.length() != 11) {
                    ToastUtils.showSuccessToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEdt_sms.getText().toString().trim())) {
                    ToastUtils.showSuccessToast("请输入正确验证码");
                    return;
                }

                // Made unclickable before the request goes out so a second tap cannot send a
                // duplicate bind; nothing in this class makes it clickable again.
                mBt_login.setClickable(false);
                // The value stored under USER_PHONE_NUMBER is sent as openId, and an empty string
                // is sent when nothing was stored.
                String openId = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");

                //绑定手机号码
                Map<String, Object> params = new HashMap<>();
                params.put("phoneNum", phoneNum);
                // The code is sent as typed, although the emptiness check above trimmed it.
                params.put("smsCode", mEdt_sms.getText().toString());
                params.put("userId", UserSession.getUserId());
                params.put("openId", openId);

                // the verification code is left out of the log
                Map<String, Object> logParams = new HashMap<>(params);
                logParams.remove("smsCode");
                LogUtils2.logDebug(TAG, "绑定手机号params::" + GsonUtils.toJson(logParams));
                BusinessRequest.request(RequestConstants.WECHATBINGPHONE, params, new BindPhoneCallback(this));
                break;
            case R.id.phone_login_agreement:
                NavigationUtils.openWebPage(this, "用户协议", H5Constants.getUserAgreement(),true,true);
                break;
            case R.id.tv_getsms:
                String phone = mPhone_login_input_number.getText().toString().trim();
                // Only emptiness is checked here because onTextChanged normally makes the link
                // clickable only at 11 characters; this check covers the first state, where
                // setOnClickListener left the link clickable.
                if (!TextUtils.isEmpty(phone)) {
                    if (!NetworkUtils.isNetworkAvailable(LwVideoApp.getInstance())) {
                        ToastUtils.showSuccessToast("当前无网络");
                        return;
                    }
                    // The countdown starts only after the network check passes, and before the
                    // code request's reply arrives.
                    mTimeCount.start();
                    Map<String, Object> map = new HashMap<>();
                    map.put("phoneNum", phone);
                    map.put("registerType", 1);
                    // This screen asks for a code with type 4, while the phone-change screen sends
                    // type 5.
                    map.put("type", 4);
                    BusinessRequest.request(RequestConstants.GETSMSCODE, map, new VerifyCodeCallback(this));
                } else {
                    ToastUtils.showSuccessToast("请输入正确手机号");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_phone_login);

        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view),
                StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));

        init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both watched fields share this callback, and s is ignored because the state is rebuilt
        // from the fields themselves. The link becomes active only when the number has 11
        // characters and its label reads exactly 获取验证码, so any other label text keeps it grey and
        // unclickable.
        if (mPhone_login_input_number.length() == 11 && mTv_getsms.getText().toString().equals("获取验证码")) {
            mTv_getsms.setTextColor(Color.parseColor("#FF6C23"));
            mTv_getsms.setClickable(true);
        } else {
            mTv_getsms.setTextColor(Color.parseColor("#C7C5BD"));
            mTv_getsms.setClickable(false);
        }

        // Example: an 11-digit number with an empty code leaves submit disabled; typing one code
        // character enables it, and deleting a digit of the number disables it again.
        if (mPhone_login_input_number.length() == 11 && mEdt_sms.length() > 0) {
            mBt_login.setEnabled(true);
        } else {
            mBt_login.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
