/*
 * Receives the reason picked in the complaint popup, closes the popup and asks the activity to
 * report the video it is showing.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.popup.ComplainItemListener;
import com.pelvivel.lw.util.ToastUtils;

/**
 * 投诉项处理器
 */
class ComplainItemHandler implements ComplainItemListener {
    
    final SmallVideoActivity activity;
    
    ComplainItemHandler(SmallVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplainsItem(String complainsReason) {
        // A null reason keeps the popup open and prompts the user to choose one.
        if (complainsReason == null) {
            ToastUtils.showSuccessToast("请选择投诉原因！");
            return;
        }
        
        if (activity.complainPopWindow.isShowing()) {
            activity.complainPopWindow.dismiss();
        }
        
        // The popup is dismissed before this check, so it closes even when no video is showing.
        if (activity.smallShowVideo == null) {
            return;
        }
        
        activity.reportVideo(activity.smallShowVideo.getId(), complainsReason);
    }
}
