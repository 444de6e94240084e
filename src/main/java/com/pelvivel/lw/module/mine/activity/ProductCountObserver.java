/*
 * Shows the creative product count. Each emitted Integer is written as its decimal string, so 12
 * shows "12". An error writes the string resource creative_center_default_count instead.
 */
package com.pelvivel.lw.module.mine.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pelvivel.qukan.video.R;

class ProductCountObserver implements Observer<Integer> {
    final CreativeCenterActivity creativeCenter;

    ProductCountObserver(CreativeCenterActivity creativeCenterActivity) {
        this.creativeCenter = creativeCenterActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Integer count) {
        this.creativeCenter.mCreateProductCount.setText(String.valueOf(count));
    }

    @Override
    public void onError(Throwable e) {
        this.creativeCenter.mCreateProductCount.setText(this.creativeCenter.getString(R.string.creative_center_default_count));
    }
}
