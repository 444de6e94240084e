/*
 * Phone-number login page. The user types an 11-digit number, requests an SMS code, enters the
 * 6-digit code and submits, or hands off to WeChat authorization instead. onTextChanged, shared by
 * both input fields, enables the code link and the login button as the lengths are reached.
 * getSmsCode and login check their input again and send requests through BusinessRequest, with
 * SendSmsCallback and PhoneLoginCallback taking the replies.
 */
package com.pelvivel.lw.module.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.H5Constants;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.login.dialog.SmsCodeTimer;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.CommonUtils;
import com.pelvivel.lw.util.NavigationUtils;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {

    static final String TAG = "PhoneLoginActivity";
    /**
     * Package-private; login makes it unclickable while a request is out.
     */
    Button mBt_login;      //登录按钮
    private ImageView backBtn;
    private EditText mPhone_login_input_number; //电话号码输入框
    private EditText mEdt_sms;  //验证码输入框
    private TextView mTv_getsms;    //获取验证码
    private SmsCodeTimer mTimeCount;    //计时
    private TextView mTv_use_wx;
    private ImageView mPhone_number_clear;

    /**
     * Latch so the "输入手机号" event is tracked once each time the number becomes complete; it resets
     * whenever the number is incomplete again.
     */
    private boolean isCompeltePhoneNum = false;
    /**
     * Same latch for the "输入验证码" event, keyed on both a full number and a 6-character code.
     */
    private boolean isCompelteSms = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_phone_login);
        //设置状态栏
        StatusBarUtils.setViewHeight(findViewById(R.id.status_bar_view), StatusBarUtils.getStatusBarHeight(this));
        StatusBarUtils.setViewVisible(findViewById(R.id.status_bar_view));
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        backBtn = findViewById(R.id.back_btn);
        mPhone_login_input_number = findViewById(R.id.phone_login_input_number);
        mPhone_number_clear = findViewById(R.id.phone_number_clear);
        mBt_login = findViewById(R.id.bt_login);
        mEdt_sms = findViewById(R.id.edt_sms);
        mTv_getsms = findViewById(R.id.tv_getsms);
        mTv_use_wx = findViewById(R.id.tv_use_wx);
        // Counts down 60 seconds in 1-second ticks on the get-code label.
        mTimeCount = new SmsCodeTimer(60 * 1000, 1000, mTv_getsms);
        // The phone input type brings up the numeric phone keyboard.
        mPhone_login_input_number.setInputType(InputType.TYPE_CLASS_PHONE);
        NiuBuriedManager.getInstance().trackClickEvent("click_10", "reg_page", "注册登陆页面", "", "切换分类");
    }


    private void initListener() {
        backBtn.setOnClickListener(this);
        mTv_getsms.setOnClickListener(this);
        // This activity is the TextWatcher for both fields, so edits in either field re-evaluate
        // both enable rules.
        mEdt_sms.addTextChangedListener(this);
        mBt_login.setOnClickListener(this);
        mPhone_login_input_number.addTextChangedListener(this);
        mPhone_number_clear.setOnClickListener(this);
        mTv_use_wx.setOnClickListener(this);
        findViewById(R.id.phone_login_agreement).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.phone_number_clear:
                mPhone_login_input_number.getText().clear();
                break;
            case R.id.tv_getsms:
                getSmsCode(mPhone_login_input_number.getText().toString().trim());
                break;
            case R.id.bt_login:
                // Taps that CommonUtils.isFastClick flags are dropped without a login attempt.
                if (CommonUtils.isFastClick()) {
                    return;
                } else {
                    login(mPhone_login_input_number.getText().toString());
                }
                break;
            case R.id.tv_use_wx:
                loginWithWechat();
                break;
            case R.id.phone_login_agreement:
                NiuBuriedManager.getInstance().trackClickEvent("click_24", "reg_page", "注册登录", "", "点击用户协议");
                NavigationUtils.openWebPage(this, "用户协议", H5Constants.getUserAgreement(), true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same WeChat authorization as the login dialog's WeChat entry, then leaves this page;
     * WXEntryActivity completes the login.
     */
    private void loginWithWechat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app nothing is sent and the page stays open.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showSuccessToast("请先安装微信应用");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the authorization request and comes back in WeChat's
        // reply.
        req.state = "WEIXIN_STATE_LOGIN";
        wxApi.sendReq(req);
        // The page closes right after the request is sent, not after the result arrives.
        finish();
    }

    /**
     * 1、获取验证码
     */
    private void getSmsCode(String phone) {
        // Only emptiness is checked here, not length.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSuccessToast("请输入正确的手机号");
            return;
        } else if (!NetworkUtils.isNetworkAvailable(LwVideoApp.getInstance())) {
            ToastUtils.showSuccessToast("当前无网络");
            return;
        } else {
            NiuBuriedManager.getInstance().trackClickEvent("click_21", "reg_page", "注册登录", "", "获取验证码");
            // The countdown starts before the request is made, so it runs even if the request
            // fails.
            mTimeCount.start();
            Map<String, Object> reqParam = new HashMap<>();
            reqParam.put("phoneNum", phone);
            reqParam.put("registerType", 1);
            reqParam.put("type", 1);
            BusinessRequest.request(RequestConstants.GETSMSCODE, reqParam, new SendSmsCallback(this));
        }
    }

    /**
     * 2、登录
     */
    private void login(String mobile) {
        // Requires exactly 11 characters; a 10-character entry is rejected with a toast.
        if (mobile.length() != 11) {
            ToastUtils.showSuccessToast("请输入正确手机号");
            return;
        } else if (mEdt_sms.length() == 0) {
            ToastUtils.showSuccessToast("请输入正确验证码");
            return;
        } else {
            // Made unclickable before the request so that repeated taps cannot send a second login
            // while this one is pending.
            mBt_login.setClickable(false);
            Map<String, Object> reqParam = new HashMap<>();
            reqParam.put("phoneNum", mobile);
            reqParam.put("smsCode", mEdt_sms.getText().toString());
            reqParam.put("lng", 12);
            reqParam.put("lat", 12);
            BusinessRequest.request(RequestConstants.LOGIN, reqParam, new PhoneLoginCallback(this, mobile));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Page-view tracking ends here and starts again in onResume, pairing each visible period.
        NiuBuriedManager.getInstance().onPageEnd("reg_page", "注册登陆页面", "", "", "页面浏览表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiuBuriedManager.getInstance().onPageStart("view_page", "页面浏览表");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The get-code link turns active orange only at exactly 11 characters and while its label
        // reads "获取验证码". Any other label keeps it grey and unclickable.
        if (mPhone_login_input_number.length() == 11 && mTv_getsms.getText().toString().equals("获取验证码")) {
            mTv_getsms.setTextColor(Color.parseColor("#FF6C23"));
            mTv_getsms.setClickable(true);
            // Tracks the completed-number event only on the transition into the complete state.
            if (!isCompeltePhoneNum) {
                NiuBuriedManager.getInstance().trackClickEvent("click_20", "reg_page", "注册登录", "", "输入手机号");
                isCompeltePhoneNum = true;
            }
        } else {
            // Any other length, such as after deleting the 11th digit, greys the link and re-arms
            // the event latch.
            isCompeltePhoneNum = false;
            mTv_getsms.setTextColor(Color.parseColor("#C7C5BD"));
            mTv_getsms.setClickable(false);
        }
        // Login enables only with an 11-character number and a 6-character code; one short field
        // disables it again.
        if (mPhone_login_input_number.length() == 11 && mEdt_sms.length() == 6) {
            mBt_login.setEnabled(true);
            if (!isCompelteSms) {
                NiuBuriedManager.getInstance().trackClickEvent("click_22", "reg_page", "注册登录", "", "输入验证码");
                isCompelteSms = true;
            }
        } else {
            isCompelteSms = false;
            mBt_login.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
