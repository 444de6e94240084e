/*
 * Uploads the detail page's tracking data by calling upLoadNiuData(true) on VideoDetailActivity
 * when run.
 */
package com.pelvivel.lw.module.home.activity;

/**
 * @Description 上传埋点数据
 */
class VideoDetailUploadRunnable implements Runnable {
    final VideoDetailActivity activity;

    VideoDetailUploadRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.upLoadNiuData(true);
    }
}
