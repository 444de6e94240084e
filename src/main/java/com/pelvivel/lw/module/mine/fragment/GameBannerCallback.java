/*
 * Handles the banner config response for MineFragment. A response with code "0" is parsed into
 * CmGameConfigData entries, which are split into a type 6 group and a type 10 group. One group is
 * copied into the fragment's shared bannerList, which the banner adapter and pager indicator then
 * read. Every failed or empty outcome hides bannerAdLayout instead. Nothing is changed while the
 * response or that layout is null.
 */
package com.pelvivel.lw.module.mine.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.module.mine.model.CmGameConfigData;
import com.pelvivel.lw.util.CollectionUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.util.ArrayList;

class GameBannerCallback extends LwMainCallback {

    final MineFragment fragment;

    GameBannerCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onFailed(String errorMessage) {
        LogUtils2.logError(MineFragment.TAG, "error:" + errorMessage);
        if (this.fragment.bannerAdLayout != null) {
            this.fragment.bannerAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        LogUtils2.logDebug(MineFragment.TAG, "game banner:" + GsonUtils.toJson(baseResponse));
        if (baseResponse != null && this.fragment.bannerAdLayout != null) {
            // Success means code "0" with a data element that is neither null nor JSON null; any
            // other code falls through to hiding the layout at the end.
            if (TextUtils.equals(baseResponse.getCode(), "0") && baseResponse.getData() != null && !baseResponse.getData().isJsonNull()) {
                ArrayList<CmGameConfigData> fromJsonList = GsonUtils.fromJsonList(baseResponse.getData().toString(), CmGameConfigData.class);
                if (!CollectionUtils.isNullOrEmpty(fromJsonList)) {
                    ArrayList tuiaBanners = new ArrayList<>();
                    ArrayList gameBanners = new ArrayList<>();
                    for (CmGameConfigData cmGameConfigData : fromJsonList) {
                        // Entries of any type other than 6 or 10 are dropped here.
                        if (cmGameConfigData.getType() == 6) {
                            tuiaBanners.add(cmGameConfigData);
                        } else if (cmGameConfigData.getType() == 10) {
                            gameBanners.add(cmGameConfigData);
                        }
                    }
                    // Show whichever banner type has more entries
                    this.fragment.bannerList.clear();
                    // The strict comparison sends ties to type 10. With 3 type-6 and 2 type-10
                    // entries, the three type-6 entries are shown, but with 2 and 2 the type-10
                    // pair is shown. If neither type occurs, the list stays empty and the layout
                    // is hidden.
                    if (tuiaBanners.size() > gameBanners.size()) {
                        this.fragment.bannerList.addAll(tuiaBanners);
                    } else {
                        this.fragment.bannerList.addAll(gameBanners);
                    }
                    // Type 10 banners are not shown below API 21
                    if (!this.fragment.bannerList.isEmpty()
                            && (this.fragment.bannerList.get(0).getType() != 10 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                        // Checking only the first entry's type is enough because the list holds
                        // just one type.
                        this.fragment.bannerAdLayout.setVisibility(View.VISIBLE);
                        if (this.fragment.adBannerAdapter != null) {
                            this.fragment.adBannerAdapter.notifyDataSetChanged();
                        }
                        // The indicator draws one round per banner, so it is set only after
                        // bannerList has been refilled.
                        this.fragment.bannerPagerIndicator.setRoundCount(this.fragment.bannerList.size());
                        return;
                    }
                    this.fragment.bannerAdLayout.setVisibility(View.GONE);
                    return;
                }
                this.fragment.bannerAdLayout.setVisibility(View.GONE);
                return;
            }
            this.fragment.bannerAdLayout.setVisibility(View.GONE);
        }
    }
}
