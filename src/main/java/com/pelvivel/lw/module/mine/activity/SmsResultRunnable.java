/*
 * Turns a parsed SMS reply into one toast on the UI thread. A missing reply or code shows the
 * failure text. Code "0000" shows the sent text, and any other code shows the server's message.
 */
package com.pelvivel.lw.module.mine.activity;

import android.text.TextUtils;

import com.pelvivel.lw.module.mine.model.GetSms;
import com.pelvivel.lw.util.ToastUtils;

class SmsResultRunnable implements Runnable {
    final SendSmsCallback sendSmsCallback;
    final GetSms sms;

    SmsResultRunnable(SendSmsCallback sendSmsCallback, GetSms sms) {
        this.sendSmsCallback = sendSmsCallback;
        this.sms = sms;
    }

    @Override
    public void run() {
        // Checked first, so a null code shows the failure text rather than a null message.
        if (this.sms == null || this.sms.getCode() == null) {
            ToastUtils.showSuccessToast("获取失败");
        } else if (TextUtils.equals("0000", this.sms.getCode())) {
            ToastUtils.showSuccessToast("发送成功");
        } else {
            ToastUtils.showSuccessToast(this.sms.getMessage());
        }
    }
}
