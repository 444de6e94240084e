/*
 * Receives native ads for a page of small-video data and posts a DataChangedEvent whose list mixes
 * the page's items with the ads. An empty or null list posts the items without ads, while onNoAD
 * instead passes the page to presenter.requestSmallAdBottom and posts nothing here.
 */
package com.pelvivel.lw.smallvideo;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class QqAdListener implements NativeADUnifiedListener {

    final SmallVideoListData data;
    final SmallVideoManager presenter;

    QqAdListener(SmallVideoManager presenter, SmallVideoListData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "------onADLoaded-------");
        if (list != null && list.size() > 0) {
            LogUtils2.logDebug(SmallVideoManager.TAG, "----small ad QqUnion onADLoaded--------" + list.size());
            EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), list)));
        } else {
            EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), null)));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils2.logError(SmallVideoManager.TAG, "------onNoAD-------");
        // The same data object is passed on, so the fallback request keeps the page's items and
        // pull-down flag.
        presenter.requestSmallAdBottom(data);
    }
}
