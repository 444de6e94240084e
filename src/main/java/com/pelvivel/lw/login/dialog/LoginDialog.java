/*
 * Shows a centered dialog offering phone or WeChat login and a close button. Either login button
 * seeds the shared TaskManager with a LoginChoiceTask and a finish callback that reports to this
 * dialog's listener, starts the chain, then closes the dialog. A title passed to the constructor
 * is applied when the views are bound in onCreate.
 */
package com.pelvivel.lw.login.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.lw.login.option.LoginChoiceTask;
import com.pelvivel.lw.login.chain.TaskManager;
import com.pelvivel.qukan.video.R;

public class LoginDialog extends AlertDialog implements View.OnClickListener {

    private String title;
    private ImageView closeButton;
    private LinearLayout phoneLoginButton;
    private LinearLayout wxLoginButton;
    private TextView titleView;

    /**
     * Package-visible so LoginFinishCallback can call onFinished; it may stay null, in which case
     * completion is silent.
     */
    LoginDialogListener listener;

    public LoginDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public LoginDialog(Context context, String title) {
        super(context, R.style.Dialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Clears the decor padding and stretches the window to full width with wrapped height,
        // centered on screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_no_login);

        bindViews();
    }

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitleText(String title) {
        // Before onCreate has bound the views, titleView is null and the call does nothing, so in
        // that case pass the title to the constructor.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            this.titleView.setText(title);
        }
    }

    private void bindViews() {
        closeButton = findViewById(R.id.close);
        phoneLoginButton = findViewById(R.id.phone_login);
        wxLoginButton = findViewById(R.id.wx_login);
        titleView = findViewById(R.id.login_dialog_title);
        closeButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        wxLoginButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void startLogin(View view) {
        TaskManager chain = TaskManager.getInstance();
        // setOnComplete resets the singleton chain, so it must come before addTask. If the user is
        // already logged in the task is skipped and runNext fires onFinished immediately.
        chain.setOnComplete(new LoginFinishCallback(this));
        chain.addTask(new LoginChoiceTask(getContext(), view));
        chain.runNext();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.phone_login:
                startLogin(phoneLoginButton);
                break;
            case R.id.wx_login:
                startLogin(wxLoginButton);
                break;
        }
    }

    public interface LoginDialogListener {
        /**
         * 登录完成
         */
        void onFinished();
    }

}
