/*
 * Uploads the info page's tracking data by calling upLoadNiuData(true) on VideoInfoActivity when
 * run.
 */
package com.pelvivel.lw.module.home.activity;

/**
 * @Description 上传埋点数据
 */
class VideoInfoUploadRunnable implements Runnable {
    final VideoInfoActivity activity;

    VideoInfoUploadRunnable(VideoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.upLoadNiuData(true);
    }
}
