/*
 * Replaces the user's phone number. The user enters the old and new numbers, requests an SMS code
 * for the new number, and confirms, which sends the user id, both numbers and the code in one
 * user-setup request. The activity handles its own clicks and watches all three fields, so each
 * keystroke recomputes whether the get-code link and the confirm button are active. init must
 * follow setContentView in onCreate, because it looks up every view in that layout. Replies go to
 * SmsCodeCallback and ChangePhoneResultCallback.
 */
package com.pelvivel.lw.module.mine.activity;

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
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.NetworkUtils;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.qukan.video.R;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneNumberActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {

    static final String TAG = "ChangePhoneNumberActivity";

    private ImageView backBtn;

    private EditText mEdt_phone_new_number;

    private EditText mEdt_sms;
    private Button mBt_confirm_modification;
    private TextView mTv_getsms;
    private SmsCodeTimer mTimeCount;
    private EditText mEdt_phone_old_number;

    private void init() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        mTv_getsms = (TextView) findViewById(R.id.tv_getsms);
        mEdt_phone_new_number = (EditText) findViewById(R.id.edt_phone_new_number);
        mBt_confirm_modification = (Button) findViewById(R.id.bt_confirm_modification);
        mEdt_sms = (EditText) findViewById(R.id.edt_sms);
        mEdt_phone_old_number = (EditText) findViewById(R.id.edt_phone_old_number);

        backBtn.setOnClickListener(this);
        mTv_getsms.setOnClickListener(this);
        mBt_confirm_modification.setOnClickListener(this);
        mEdt_phone_new_number.addTextChangedListener(this);
        mEdt_sms.addTextChangedListener(this);
        mEdt_phone_old_number.addTextChangedListener(this);
        // Created after the listeners, with a 60000 ms span, a 1000 ms step and the get-code view,
        // and started only from onClick.
        mTimeCount = new SmsCodeTimer(60000L, 1000L, mTv_getsms);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bt_confirm_modification:
                String newPhone = mEdt_phone_new_number.getText().toString();
                String oldPhone = mEdt_phone_old_number.getText().toString();

                // The checks run in order: both numbers have 11 characters, then the numbers
                // differ, then a code is present. The first check that fails shows its toast and
                // sends nothing. Example: an old and new number both 13800000000 pass the length
                // test but stop at the equality test.
                if (mEdt_phone_new_number.length() == 11 && mEdt_phone_old_number.length() == 11) {
                    // The numbers are compared as typed, without trimming.
                    if (newPhone.equals(oldPhone)) {
                        ToastUtils.showSuccessToast("请输入与原号码不同手机号");
                    } else if (mEdt_sms.length() == 0) {
                        ToastUtils.showSuccessToast("请输入正确验证码");
                    } else {
                        Map<String, Object> addMap = new HashMap<>();
                        addMap.put("id", UserSession.getUserId());
                        // updateType "2" marks a phone change on SETUPUSER; the nickname screen
                        // sends "1".
                        addMap.put("updateType", "2");
                        addMap.put("oldPhoneNum", mEdt_phone_old_number.getText().toString());
                        addMap.put("smsCode", mEdt_sms.getText().toString());
                        addMap.put("phoneNum", mEdt_phone_new_number.getText().toString());
                        BusinessRequest.request(RequestConstants.SETUPUSER, addMap, new ChangePhoneResultCallback(this));
                    }
                } else {
                    ToastUtils.showSuccessToast("请输入正确手机号");
                }
                break;

            case R.id.tv_getsms:
                // The code is requested for the new number, not the old one.
                String phone = mEdt_phone_new_number.getText().toString().trim();
                // Only emptiness is checked here because onTextChanged enforces the 11-digit rule
                // by controlling clickability. Before the first keystroke, though,
                // setOnClickListener has left the link clickable.
                if (!TextUtils.isEmpty(phone)) {
                    if (!NetworkUtils.isNetworkAvailable(LwVideoApp.getInstance())) {
                        ToastUtils.showSuccessToast("当前无网络");
                        return;
                    }
                    mTimeCount.start();
                    Map<String, Object> map = new HashMap<>();
                    map.put("phoneNum", phone);
                    map.put("registerType", 1);
                    // This screen asks for a code with type 5, while the bind screen sends type 4.
                    map.put("type", 5);
                    BusinessRequest.request(RequestConstants.GETSMSCODE, map, new SmsCodeCallback(this));
                } else {
                    ToastUtils.showSuccessToast("请输入正确手机号");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);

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
        // Only the new number's length governs the link, so the old number can still be blank. The
        // label must read exactly 获取验证码; any other label text keeps the link grey and unclickable.
        if (mEdt_phone_new_number.length() == 11 && mTv_getsms.getText().toString().equals("获取验证码")) {
            mTv_getsms.setTextColor(Color.parseColor("#FF6C23"));
            mTv_getsms.setClickable(true);
        } else {
            mTv_getsms.setTextColor(Color.parseColor("#C7C5BD"));
            mTv_getsms.setClickable(false);
        }
        // Confirm needs all three fields. For example, with both numbers at 11 characters and an
        // empty code it stays disabled until one code character is typed.
        if (mEdt_phone_new_number.length() == 11 && mEdt_sms.length() > 0 && mEdt_phone_old_number.length() == 11) {
            mBt_confirm_modification.setEnabled(true);
        } else {
            mBt_confirm_modification.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
