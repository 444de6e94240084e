/*
 * Relays the result of an RxJava upload stream to VideoPublishActivity: an emitted value reports
 * success, and an error reports failure with its stack trace printed. Subscription and completion
 * are ignored.
 */
package com.pelvivel.lw.module.mine.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadCallback implements Observer<Boolean> {
    final VideoPublishActivity activity;

    UploadCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Any emitted value, true or false, counts as success.
     */
    @Override
    public void onNext(Boolean result) {
        // 上传成功
        activity.uploadSuccess();
    }

    @Override
    public void onError(Throwable e) {
        // 上传失败
        e.printStackTrace();
        activity.uploadError(e);
    }

    @Override
    public void onComplete() {

    }
}
