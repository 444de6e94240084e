/*
 * Keeps the app-download ad list filled from feed ad callbacks. Each batch is appended to the
 * fragment's appDownloadList. While the list holds fewer than 4 ads and fewer than 3 extra
 * requests have been made, the listener asks the fragment for another batch. Otherwise it
 * refreshes the recycler adapter. An error resets the request counter and hides the layout.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.util.LogUtils2;

import java.util.List;

class AppAdListener implements TTAdNative.FeedAdListener {
    final MineFragment fragment;

    AppAdListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logDebug(MineFragment.TAG, "code--->" + code + "ads---->" + "message:" + message);
        if (fragment.appDownloadLayout != null) {
            fragment.loadAppCount = 0;
            fragment.appDownloadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads != null && !ads.isEmpty() && ads.size() > 0) {
            LogUtils2.logDebug(MineFragment.TAG, "app ads size:" + ads.size());
            if (fragment.appDownloadList != null) {
                fragment.appDownloadList.addAll(ads);
                // Example with one ad per batch and loadAppCount starting at 0: sizes 1, 2 and 3
                // each trigger a reload, and the count rises to 3. The next batch refreshes the
                // adapter even if the list is still short. An empty batch only logs, so the list
                // and the adapter stay as they were.
                if (fragment.appDownloadList.size() < 4 && fragment.loadAppCount < 3) {
                    fragment.loadAppListAd();
                    ++fragment.loadAppCount;
                } else {
                    LogUtils2.logDebug(MineFragment.TAG, "app has load done:" + fragment.appDownloadList.size());
                    fragment.appDownloadRecycler.getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            LogUtils2.logError(MineFragment.TAG, "app ads---->null");
        }
    }
}
