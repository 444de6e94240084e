/*
 * Runs on the looper of the thread that creates it and turns message codes from the callbacks into
 * adapter UI calls. Code 1000 shows the complaints popup only when a response is stored, 1001
 * shows the report-success toast, and other codes are ignored.
 */
package com.pelvivel.lw.lockscreen;

import android.os.Handler;
import android.os.Message;

class VideoFlowHandler extends Handler {
    final VideoFlowAdapter adapter;

    VideoFlowHandler(VideoFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                if (adapter.response != null) {
                    adapter.showComplainsPopuWindow();
                }
                break;
            case 1001:
                adapter.showReportSuccessToast();
                break;
            default:
                break;
        }
    }
}
