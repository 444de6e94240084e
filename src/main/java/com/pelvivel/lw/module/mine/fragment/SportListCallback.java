/*
 * Handles the sport list response for MineFragment. With code "0" and non-null data, the JSON is
 * parsed into CmGameConfigData entries that replace the fragment's shared sportList, and the
 * recycler's adapter is then told to redraw from that list. Failures, other codes and empty
 * results hide sportRecycler. A null response or recycler leaves everything as it was.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.ArrayList;

class SportListCallback extends LwMainCallback {

    final MineFragment fragment;

    SportListCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onFailed(String errorMessage) {
        LogUtils2.logError(MineFragment.TAG, "error:" + errorMessage);
        if (this.fragment.sportRecycler != null) {
            this.fragment.sportRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "sport list:" + GsonUtils.toJson(baseResponse));
        if (baseResponse != null && this.fragment.sportRecycler != null) {
            if (TextUtils.equals(baseResponse.getCode(), "0") && baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
                ArrayList fromJsonList = GsonUtils.fromJsonList(baseResponse.getData().toString(), CmGameConfigData.class);
                // Unlike the banner response, every entry is kept whatever its type.
                if (!CollectionUtils.isNullOrEmpty(fromJsonList)) {
                    this.fragment.sportRecycler.setVisibility(View.VISIBLE);
                    // Clearing before adding replaces the rows, so repeated responses never
                    // duplicate them; the adapter refresh must come after, since it reads
                    // sportList.
                    this.fragment.sportList.clear();
                    this.fragment.sportList.addAll(fromJsonList);
                    this.fragment.sportRecycler.getAdapter().notifyDataSetChanged();
                    return;
                }
                this.fragment.sportRecycler.setVisibility(View.GONE);
                return;
            }
            this.fragment.sportRecycler.setVisibility(View.GONE);
        }
    }
}
