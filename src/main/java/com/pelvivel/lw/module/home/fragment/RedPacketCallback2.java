/*
 * Handles the red-packet query: on code "0000" with a parsable payload it stores the jump URL on
 * the home fragment, shows the red-packet view and calls getTuiaActivity with an empty string. Any
 * other code, null data or a null parse result leaves the view unchanged.
 */
package com.pelvivel.lw.module.home.fragment;

import android.view.View;

import com.pelvivel.lw.module.home.model.GeneralRedData;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;

class RedPacketCallback2 extends LwMainCallback {
    final HomeFragment homeFragment;
    RedPacketCallback2(HomeFragment fragment) {
        this.homeFragment = fragment;
    }
    @Override
    public void onResult(BaseResponse data) {
        if (data != null && data.getCode(  ) != null && data.getCode().equals("0000")) {
            GeneralRedData generalRedData = GsonUtils.fromJson(GsonUtils.toJson(data.getData()), GeneralRedData.class);
            if (generalRedData != null) {
                this.homeFragment.receiveRedPacketUrl = generalRedData.getJumptoUrl();
                this.homeFragment.redPacketContent.setVisibility(View.VISIBLE);
                this.homeFragment.getTuiaActivity("");
            }
        }
    }
}
