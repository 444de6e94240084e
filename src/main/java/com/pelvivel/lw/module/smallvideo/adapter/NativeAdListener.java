/*
 * Receives event callbacks for a native ad bound by the cover adapter and only logs them under the
 * adapter's tag. Exposure, status change and click are logged at debug level, and errors are
 * logged with their code and message at error level.
 */
package com.pelvivel.lw.module.smallvideo.adapter;

import com.pelvivel.lw.util.LogUtils2;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class NativeAdListener implements NativeADEventListener {
    final SmallVideoCoverAdapter adapter;

    NativeAdListener(SmallVideoCoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADExposed() {
        LogUtils2.logDebug(SmallVideoCoverAdapter.TAG,"广告曝光");
    }

    @Override
    public void onADStatusChanged() {
        LogUtils2.logDebug(SmallVideoCoverAdapter.TAG,"广告状态变化");
    }

    @Override
    public void onADClicked() {
        LogUtils2.logDebug(SmallVideoCoverAdapter.TAG,"广告被点击");
    }

    @Override
    public void onADError(AdError adError) {
        LogUtils2.logError(SmallVideoCoverAdapter.TAG,"错误回调 error code :" + adError.getErrorCode() + "  error msg: "+adError.getErrorMsg());
    }
}
