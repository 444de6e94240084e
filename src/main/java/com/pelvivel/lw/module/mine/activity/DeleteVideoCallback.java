/*
 * Receives the result of deleting videos from the creative product page. Any emitted value hands
 * the list given to the constructor to deleteVideoSuccess. An error only shows a failure toast,
 * and the list stays untouched.
 */
package com.pelvivel.lw.module.mine.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pelvivel.lw.util.ToastUtils;

import java.util.List;

class DeleteVideoCallback implements Observer<Boolean> {
    final MyCreativeProductActivity myCreativeProductActivity;
    final List videoList;

    DeleteVideoCallback(MyCreativeProductActivity myCreativeProductActivity, List videoList) {
        this.myCreativeProductActivity = myCreativeProductActivity;
        this.videoList = videoList;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showSuccessToast("视频删除失败");
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Boolean result) {
        // The Boolean itself is not read, so true and false both take this path.
        this.myCreativeProductActivity.deleteVideoSuccess(this.videoList);
    }
}
