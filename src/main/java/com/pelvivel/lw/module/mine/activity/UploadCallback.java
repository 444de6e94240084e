package com.pelvivel.lw.module.mine.activity;

import c.a.b.b_2;
import c.a.i_2;

class UploadCallback implements i_2<Boolean> {
    final VideoPublishActivity activity;

    UploadCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 d) {

    }

    @Override
    public void a(Boolean result) {
        // 上传成功
        activity.uploadSuccess();
    }

    @Override
    public void a(Throwable e) {
        // 上传失败
        e.printStackTrace();
        activity.uploadError(e);
    }

    @Override
    public void d() {

    }
}
