/*
 * Parses the praise response as BaseReponse and, when parsing yields an object, posts
 * PraiseResultTask to the activity's mHandler so the result is applied on that handler's thread. A
 * null parse result is dropped after logging. The view holder is kept so the task can update that
 * row.
 */
package com.pelvivel.lw.module.smallvideo.activity;

import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.smallvideo.adapter.SmallVideoAdapter;
import com.pelvivel.lw.module.smallvideo.model.BaseReponse;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

class PraiseCallback extends HttpCallback {
    final SmallVideoAdapter.SmallVideoViewHolder item;
    final SmallVideoActivity activity;

    PraiseCallback(SmallVideoActivity activity, SmallVideoAdapter.SmallVideoViewHolder item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResult(String result, String url) {
        LogUtils2.logDebug(SmallVideoActivity.TAG,"small Praise:"+result);
        BaseReponse response = GsonUtils.fromJson(result,BaseReponse.class);
        if (response != null) {
            this.activity.mHandler.post(new PraiseResultTask(this,response));
        }
    }
}
