/*
 * Runs adapter UI work on the given looper for three message codes posted by the callbacks. Code
 * 1000 shows the complaints popup if a parsed response is stored, 1001 shows the adapter's dialog,
 * and 1002 reloads the banner below the video. Any other code is ignored.
 */
package com.pelvivel.lw.module.home.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoAdHandler extends Handler {

    final VideoRecyclerViewAdapter adapter;

    VideoAdHandler(VideoRecyclerViewAdapter videoRecyclerViewAdapter, Looper looper) {
        super(looper);
        this.adapter = videoRecyclerViewAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1000:
                if (adapter.response != null) {
                    adapter.showComplainsPopuWindow();
                    return;
                }
                return;
            case 1001:
                adapter.showDialog();
                return;
            case 1002:
                // Periodic banner reload, only while the video is playing
                if (adapter.playTime > 0) {
                    if (adapter.adType == 1) {
                        adapter.loadBannerAd(adapter.context,
                                adapter.videoAdContent, adapter.videoAdImg, adapter.videoAdText);
                        return;
                    } else if (adapter.adType == 2) {
                        adapter.loadBannerQQAd(adapter.context,
                                adapter.videoAdContent, adapter.videoAdImg, adapter.videoAdText);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
