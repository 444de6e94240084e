/*
 * Lets the signed-in user rename themselves. The save button is enabled only while the nickname
 * field holds non-blank text, and a tap sends the trimmed name with the user id in the user-setup
 * request, whose reply goes to ChangeNickNameCallback. init must run after setContentView, because
 * it looks up the views in that layout.
 */
package com.pelvivel.lw.module.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.constants.RequestConstants;
import com.pelvivel.lw.util.StatusBarUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.base.BaseBackActivity;
import com.pelvivel.lw.module.business.BusinessRequest;
import com.pelvivel.qukan.video.R;

import java.util.HashMap;
import java.util.Map;

public class ChangeNickNameActivity extends BaseBackActivity implements View.OnClickListener, TextWatcher {
    private ImageView backBtn;
    private Button mNickname_save_btn;
    private EditText mNickname_input_nickname;

    private void init() {
        backBtn = (ImageView) findViewById(R.id.back_btn);
        mNickname_save_btn = (Button) findViewById(R.id.nickname_save_btn);
        mNickname_save_btn.setOnClickListener(this);
        mNickname_input_nickname = (EditText) findViewById(R.id.nickname_input_nickname);
        backBtn.setOnClickListener(this);
        mNickname_input_nickname.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_save_btn:
                String nickname = mNickname_input_nickname.getText().toString().trim();
                // The trimmed text is checked again at tap time, so a name made only of spaces is
                // refused with the format toast and no request is sent.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showSuccessToast("请输入正确格式昵称");
                } else {
                    Map<String, Object> addMap = new HashMap<>();
                    addMap.put("id", UserSession.getUserId());
                    // updateType "1" marks a nickname change on the shared SETUPUSER request; the
                    // phone-change screen sends "2".
                    addMap.put("updateType", "1");
                    addMap.put("nickname", nickname);
                    BusinessRequest.request(RequestConstants.SETUPUSER, addMap, new ChangeNickNameCallback(this));
                }
                break;

            case R.id.back_btn:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);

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

        // Only the nickname field is watched, so s is its text. Example: "  " has length 2 but
        // trims to empty, which disables the button, while " a" enables it.
        if (s.length() > 0 && !s.toString().trim().equals("")) {
            mNickname_save_btn.setEnabled(true);
        } else {
            mNickname_save_btn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
