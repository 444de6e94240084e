/*
 * Runs on the given looper and turns message 1001 into an install, passing the message object's
 * string form and the fragment's context to DownloadUtils.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelvivel.lw.module.versionupdate.DownloadUtils;
import com.pelvivel.lw.util.LogUtils2;

class DownloadHandler extends Handler {
    final MineFragment fragment;

    DownloadHandler(MineFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtils2.logDebug(MineFragment.TAG, "-----handleMessage-----" + msg.what);
        // Any other message code is logged and otherwise ignored.
        switch (msg.what) {
            case 1001:
                //下载完成后安装
                DownloadUtils.install(fragment.getContext(), msg.obj.toString());
                break;
        }
    }
}
