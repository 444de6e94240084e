/*
 * Maps the download progress of an app-download ad onto the text of one button. Each callback
 * first checks that it is still the listener the adapter's map holds for its view holder. This
 * keeps a listener left on a recycled holder from overwriting text that now belongs to another ad.
 */
package com.pelvivel.lw.lockscreen;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class AppDownloadListener implements TTAppDownloadListener {
    final VideoFlowAdapter adapter;
    final TextView view;
    final VideoFlowAdapter.AdViewHolder holder;

    AppDownloadListener(VideoFlowAdapter adapter, TextView view, VideoFlowAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    /**
     * Compares by identity against the map entry for this holder, so a missing entry or a newer
     * listener makes every callback return without touching the view.
     */
    private boolean isActiveListener() {
        //当前监听器并不是当前ViewHolder绑定的监听器时，不响应回调
        return adapter.mTTAppDownloadListenerMap.get(holder) == this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        if (totalBytes <= 0L) {
            view.setText("下载中 ");
        } else {
            view.setText("下载中 ");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        view.setText("立即下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        view.setText("点击安装");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // An unknown total size (zero or less) still reads as downloading, while a known size
        // shows the download-now text again, as idle and failed downloads do.
        if (totalBytes <= 0L) {
            view.setText("下载中 ");
        } else {
            view.setText("立即下载");
        }
    }

    @Override
    public void onIdle() {
        if (!isActiveListener()) {
            return;
        }
        view.setText("立即下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        view.setText("点击打开");
    }
}
