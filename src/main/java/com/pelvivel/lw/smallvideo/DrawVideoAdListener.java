/*
 * Handles the result of a draw-feed ad load for one page of small-video data, turning the page's
 * items plus the loaded ads, or null when there are none, into a detail list via
 * presenter.buildDetailList. Every outcome, errors included, is delivered the same way: as a
 * DetailsDataChanged event when the bus has a subscriber for it, otherwise straight into
 * presenter.handleRefreshData with the page's pull-down flag.
 */
package com.pelvivel.lw.smallvideo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.smallvideo.model.DetailsDataChanged;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DrawVideoAdListener implements TTAdNative.DrawFeedAdListener {

    final SmallVideoListData data;
    final SmallVideoManager presenter;

    DrawVideoAdListener(SmallVideoManager presenter, SmallVideoListData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "-----small onDrawFeedAdLoad success-------");
        // A null or empty list is treated like a failed load and builds the detail list without
        // ads.
        if (list != null && list.size() > 0) {
            LogUtils2.logDebug(SmallVideoManager.TAG, "----small ad onDrawFeedAdLoad--------" + list.size());
            // If no subscriber is registered for DetailsDataChanged, the result goes to
            // handleRefreshData, which fills displayList. Posting it on the bus would lose it.
            if (EventBus.getDefault().hasSubscriberForEvent(DetailsDataChanged.class)) {
                EventBus.getDefault().post(new DetailsDataChanged(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), list)));
            } else {
                presenter.handleRefreshData(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), list));
            }
        } else {
            if (EventBus.getDefault().hasSubscriberForEvent(DetailsDataChanged.class)) {
                EventBus.getDefault().post(new DetailsDataChanged(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), null)));
            } else {
                presenter.handleRefreshData(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), null));
            }
        }
    }

    /**
     * An error still delivers the page's items, with null ads, through the same subscriber check.
     */
    @Override
    public void onError(int code, String message) {
        LogUtils2.logError(SmallVideoManager.TAG, "----small video ad failed:" + message);
        if (EventBus.getDefault().hasSubscriberForEvent(DetailsDataChanged.class)) {
            EventBus.getDefault().post(new DetailsDataChanged(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), null)));
        } else {
            presenter.handleRefreshData(data.isPullDownRefresh(), presenter.buildDetailList(data.getData(), null));
        }
    }
}
