/*
 * Countdown that locks the verification-code button and shows the seconds left, then restores its
 * color, label and clickability when time runs out.
 */
package com.pelvivel.lw.login.dialog;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCodeTimer extends CountDownTimer {

    private TextView codeButton;

    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView codeButton) {
        super(millisInFuture, countDownInterval);
        this.codeButton = codeButton;
    }

    @Override
    public void onFinish() {
        codeButton.setTextColor(Color.parseColor("#FF6C23"));
        codeButton.setText("获取验证码");
        codeButton.setClickable(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setTextColor(Color.parseColor("#C7C5BD"));
        codeButton.setClickable(false);
        // Integer division truncates, so 59800 ms remaining shows 59.
        codeButton.setText("已发送(" + millisUntilFinished / 1000 + ")");
    }
}
