/*
 * Main-looper handler that turns message codes into UI actions. 1000 shows the complaints popup
 * only when activity.response is set, 1001 shows a fixed success toast with an icon, 1002 and 1003
 * toast the text of msg.obj, and other codes are ignored.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.qukan.video.R;

class SmallVideoHandler extends Handler {
    final SmallVideoActivity activity;

    SmallVideoHandler(SmallVideoActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                if (this.activity.response != null) {
                    this.activity.showComplainsPopWindow();
                    return;
                }
                return;
            case 1001:
                ToastUtils.showIconToast("投诉成功", R.mipmap.right_img);
                return;
            case 1002:
            case 1003:
                // For 1002 and 1003, msg.obj must be non-null because toString() is called on it.
                ToastUtils.showSuccessToast(msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
