/*
 * Finishes a page of small-video data with an ad fetched over HTTP: a non-null response leads to a
 * DataChangedEvent carrying presenter.buildMixedList of the page's items, with a list of ads when
 * one was decoded and null otherwise. Each event keeps the page's pull-down flag.
 */
package com.pelvivel.lw.smallvideo;

import android.text.TextUtils;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.GeekAdData;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class BottomAdCallback extends LwMainCallback {

    final SmallVideoListData data;
    final SmallVideoManager presenter;

    BottomAdCallback(SmallVideoManager presenter, SmallVideoListData data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onFailed(String msg) {
        LogUtils2.logError(SmallVideoManager.TAG, "error:" + msg);
        // A failed request still posts the page, just without ads.
        EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), null)));
    }

    @Override
    public void onResult(BaseResponse response) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "bottom result:" + GsonUtils.toJson(response));
        if (response != null) {
            // Success needs code "0000" and a data element that is neither missing nor JSON null;
            // anything else posts the page without ads.
            if (TextUtils.equals(response.getCode(),"0000") && response.getData() != null && !response.getData().isJsonNull()) {
                GeekAdData ad = GsonUtils.fromJson(response.getData().toString(), GeekAdData.class);
                if (ad != null) {
                    List<GeekAdData> geekAdList = new ArrayList<>();
                    // The one decoded ad is added adCount times, e.g. adCount 3 gives three
                    // references to the same GeekAdData.
                    for (int i = 0; i < presenter.adCount; i++) {
                        geekAdList.add(ad);
                    }
                    EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), geekAdList)));
                } else {
                    EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), null)));
                }
            } else {
                EventBus.getDefault().post(new DataChangedEvent(data.isPullDownRefresh(), presenter.buildMixedList(data.getData(), null)));
            }
        }
    }
}
