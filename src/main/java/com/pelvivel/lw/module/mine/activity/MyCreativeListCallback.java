/*
 * Receives the user's creative video list. A success hands the list to setMyCreativeListResult. An
 * error resets the title count to 0 and then picks a state view.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.pelvivel.lw.exception.AppException;
import com.pelvivel.lw.module.mine.model.MyCreativeVideoUIData;

import java.util.List;

class MyCreativeListCallback implements Observer<List<MyCreativeVideoUIData>> {
    final MyCreativeProductActivity myCreativeProductActivity;

    MyCreativeListCallback(MyCreativeProductActivity myCreativeProductActivity) {
        this.myCreativeProductActivity = myCreativeProductActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(List<MyCreativeVideoUIData> list) {
        this.myCreativeProductActivity.setMyCreativeListResult(list);
    }

    @Override
    public void onError(Throwable e) {
        this.myCreativeProductActivity.updateTitle(0);
        // An AppException is shown as the empty view. Any other error shows the network error view
        // instead, with a retry action.
        if (e instanceof AppException) {
            this.myCreativeProductActivity.stateLayout.setEmptyView();
        } else {
            this.myCreativeProductActivity.stateLayout.setNetworkError(new View.OnClickListener() {
                public void onClick(View view) {
                    // The retry click calls observeMyCreativeResult again, so the load can be
                    // repeated any number of times.
                    MyCreativeListCallback.this.myCreativeProductActivity.observeMyCreativeResult();
                }
            });
        }
    }
}
