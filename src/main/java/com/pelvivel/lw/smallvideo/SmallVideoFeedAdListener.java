/*
 * Receives feed ads for a page of small-video data: a non-empty list is posted as a
 * DataChangedEvent mixing the page's items with the ads, while an error or an empty or null list
 * hands the page to presenter.requestSmallAdBottom.
 */
package com.pelvivel.lw.smallvideo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class SmallVideoFeedAdListener implements TTAdNative.FeedAdListener {

    final SmallVideoListData data;
    final SmallVideoManager presenter;

    SmallVideoFeedAdListener(SmallVideoManager presenter, SmallVideoListData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils2.logError(SmallVideoManager.TAG, "----small ad failed:" + message);
        presenter.requestSmallAdBottom(data);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "----small ad onFeedAdLoad--------");
        if (ads != null && ads.size() > 0) {
            LogUtils2.logDebug(SmallVideoManager.TAG, "----small ad onFeedAdLoad--------" + ads.size());
            EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), ads)));
        } else {
            // Unlike QqAdListener, an empty result takes the fallback request rather than posting
            // the page without ads.
            presenter.requestSmallAdBottom(data);
        }
    }
}
