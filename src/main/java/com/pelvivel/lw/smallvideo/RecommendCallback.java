/*
 * Handles the recommendation-list HTTP reply: the JSON is parsed into SmallVideoListData, tagged
 * with the pull-down flag given at construction and passed to presenter.handleVideoListResult. A
 * failed request or malformed JSON posts a DataChangedEvent with a null list instead.
 */
package com.pelvivel.lw.smallvideo;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.smallvideo.model.DataChangedEvent;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoListData;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

class RecommendCallback extends HttpCallback {

    final boolean pullDown;
    final SmallVideoManager presenter;

    RecommendCallback(SmallVideoManager presenter, boolean pullDown) {
        this.presenter = presenter;
        this.pullDown = pullDown;
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logError(SmallVideoManager.TAG, "requestRecomendationList error:" + e.getMessage());
        EventBus.getDefault().post(new DataChangedEvent(pullDown, null));
    }

    @Override
    public void onResult(String results, String url) {
        LogUtils2.logDebug(SmallVideoManager.TAG, "small video result:" + results);
        try {
            SmallVideoListData data = GsonUtils.fromJson(results, SmallVideoListData.class);
            // Gson yields null for empty input, so an empty object is used to keep
            // handleVideoListResult from receiving null.
            if (data == null) {
                data = new SmallVideoListData();
            }
            data.setPullDownRefresh(pullDown);
            presenter.handleVideoListResult(data);

            // The page counter advances only after the result was handed over without a
            // JsonSyntaxException; errors leave it unchanged.
            presenter.currentPage++;
        } catch (JsonSyntaxException e) {
            LogUtils2.logErrorWithThrowable(SmallVideoManager.TAG, "small refresh error", e);
            EventBus.getDefault().post(new DataChangedEvent(pullDown, null));
        }
    }
}
