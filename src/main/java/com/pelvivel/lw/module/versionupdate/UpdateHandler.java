/*
 * Turns download messages into updates of the upgrade dialog on the thread this handler runs on.
 * Progress messages move the bar and the percent label. A finished or failed download closes the
 * dialog if it is showing, and a finished one also starts installing the file named by msg.obj.
 */
package com.pelvivel.lw.module.versionupdate;

import android.os.Handler;
import android.os.Message;

import com.pelvivel.lw.util.LogUtils2;

class UpdateHandler extends Handler {

    final UpgradingDialog dialog;

    UpdateHandler(UpgradingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtils2.logDebug(dialog.TAG, "-----handleMessage-----"+msg.what);

        switch (msg.what){
            // 下载进度
            case 1000:
                // arg1 carries the percent itself, so arg1 = 42 sets the bar to 42 and the label
                // to "42%".
                dialog.mProgressBar.setProgress(msg.arg1);
                dialog.mUpdatePercent.setText(msg.arg1+"%");
                break;
            // 下载完成
            case 1001:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                DownloadUtils.install(dialog.getContext(),msg.obj.toString());
                long spendTime = (System.currentTimeMillis() - dialog.startTime)/1000;
                break;
            // 下载失败
            case 1002:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
        }
    }
}
