/*
 * Empty callback for the score update request; it discards both the response and its URL.
 */
package com.pelvivel.lw.presenter;

import com.pelvivel.lw.module.http.HttpCallback;

/**
 * 更新视频评分的异步回调，结果不做处理
 */
class UpdateScoreCallback extends HttpCallback {
    final VideoDetailPresenter presenter;

    UpdateScoreCallback(VideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String response, String url) {

    }
}
