/*
 * Applies the home welfare status from the server to the home fragment: it sets isWelfareComplete,
 * shows or hides the reward container, stores the HomeWelfareData and starts its image animation.
 * Results arriving after the fragment is detached or its activity is finishing or destroyed are
 * dropped. Non-"0000" codes and request failures mark welfare complete.
 */
package com.pelvivel.lw.module.home.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.home.model.HomeWelfareData;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class WelfareCallback extends LwMainCallback {
    final HomeFragment homeFragment;

    WelfareCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(BaseResponse data) {
        LogUtils2.logDebug(this.homeFragment.TAG, "home gift ad:" + GsonUtils.toJson(data));
        // The fragment's views must not be touched once it is detached or its activity is gone, so
        // such late results are ignored.
        if (!this.homeFragment.isAdded() || this.homeFragment.isDetached() || this.homeFragment.getActivity() == null || this.homeFragment.getActivity().isFinishing() || this.homeFragment.getActivity().isDestroyed() || data == null) {
            return;
        }
        if (TextUtils.equals(data.getCode(), "0000")) {
            // A "0000" reply with a null or JSON-null payload counts as finished and hides the
            // container without storing any data.
            if (data.getData() == null || data.getData().isJsonNull()) {
                this.homeFragment.isWelfareComplete = true;
                this.homeFragment.rewardContent.setVisibility(View.GONE);
                return;
            }
            HomeWelfareData homeWelfareData = GsonUtils.fromJson(data.getData().toString(), HomeWelfareData.class);
            if (homeWelfareData != null) {
                // Status 2 or 3 hides the container and returns early, so homeWelfareData is not
                // replaced and no animation is started.
                if (homeWelfareData.getIsComplete() == 2 || homeWelfareData.getIsComplete() == 3) {
                    this.homeFragment.isWelfareComplete = true;
                    this.homeFragment.rewardContent.setVisibility(View.GONE);
                    return;
                }
                boolean flag = false;
                // flag is true only when a hidden container is being shown: GONE to VISIBLE gives
                // true, while an already visible container gives false.
                if (homeWelfareData.getIsComplete() == 0 || homeWelfareData.getIsComplete() == 1) {
                    if (homeWelfareData.getId() != null) {
                        this.homeFragment.isWelfareComplete = false;
                        if (this.homeFragment.rewardContent.getVisibility() == View.GONE) {
                            flag = true;
                        }
                        this.homeFragment.rewardContent.setVisibility(View.VISIBLE);
                    } else {
                        flag = false;
                        this.homeFragment.isWelfareComplete = true;
                    }
                } else {
                    flag = false;
                    this.homeFragment.isWelfareComplete = true;
                }
                this.homeFragment.homeWelfareData = homeWelfareData;
                // getSacle's value and the flag go together to setWelfareImageAnim.
                this.homeFragment.setWelfareImageAnim(homeWelfareData.getSacle(), flag);
            }
        } else {
            // The container's visibility is left unchanged; only the server message is shown in a
            // toast.
            this.homeFragment.isWelfareComplete = true;
            ToastUtils.showSuccessToast(data.getMessage());
        }
    }

    @Override
    public void onFailed(String message) {
        LogUtils2.logError(this.homeFragment.TAG, "ERROR:" + message);
        // Unlike the error-code path, a failed request also hides the reward container.
        this.homeFragment.isWelfareComplete = true;
        homeFragment.rewardContent.setVisibility(View.GONE);
    }
}
