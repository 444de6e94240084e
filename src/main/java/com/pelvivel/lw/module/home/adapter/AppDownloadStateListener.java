/*
 * Mirrors an app download's progress onto an ad's button text from TTAppDownloadListener
 * callbacks. Each callback first checks that the adapter's mTTAppDownloadListenerMap still maps
 * this holder to this very listener. When a recycled holder has been given a new listener, the old
 * listener's callbacks are dropped, so they cannot overwrite another ad's label.
 */
package com.pelvivel.lw.module.home.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class AppDownloadStateListener implements TTAppDownloadListener {

    final TextView textView;
    final VideoRecyclerViewAdapter.AdViewHolder holder;
    final VideoRecyclerViewAdapter adapter;

    AppDownloadStateListener(VideoRecyclerViewAdapter videoRecyclerViewAdapter,
                                    TextView textView,
                                    VideoRecyclerViewAdapter.AdViewHolder adViewHolder) {
        this.adapter = videoRecyclerViewAdapter;
        this.textView = textView;
        this.holder = adViewHolder;
    }

    // Only the listener currently registered for this holder may update its button
    private boolean isActiveListener() {
        // The comparison is by identity, so an equal but distinct listener object counts as
        // inactive, and so does a missing entry, which returns null.
        return this.adapter.mTTAppDownloadListenerMap.get(holder) == this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        if (totalBytes <= 0L) {
            this.textView.setText("下载中 ");
        } else {
            this.textView.setText("下载中 ");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // A failed download shows the same download-now label as the idle state.
        this.textView.setText("立即下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        this.textView.setText("点击安装");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // A pause with an unknown or zero total size keeps the downloading label. With a known
        // size, the label returns to download-now.
        if (totalBytes <= 0L) {
            this.textView.setText("下载中 ");
        } else {
            this.textView.setText("立即下载");
        }
    }

    @Override
    public void onIdle() {
        if (!isActiveListener()) {
            return;
        }
        this.textView.setText("立即下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (!isActiveListener()) {
            return;
        }
        // Once installed, the button offers to open the app.
        this.textView.setText("点击打开");
    }
}
