/*
 * Handles a response for HomeFragment: when its code is "0", it copies the activityUrl from the
 * response data into the fragment's receiveRedPacketUrl. A null response, any other code or data
 * that doesn't parse leaves the stored URL unchanged.
 */
package com.pelvivel.lw.module.home.fragment;

import com.pelvivel.lw.module.home.model.TuiaAdBean;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.util.GsonUtils;

class RedPacketCallback extends LwMainCallback {

    final HomeFragment homeFragment;

    RedPacketCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onResult(BaseResponse response) {
        //处理红包数据,将红包地址传递
        if (response != null && response.getCode() != null && response.getCode().equals("0")) {
            // The untyped data object is turned back into JSON so that it can be parsed as a
            // TuiaAdBean.
            String dataJson = GsonUtils.toJson(response.getData());
            TuiaAdBean tuiaAdBean = GsonUtils.fromJson(dataJson, TuiaAdBean.class);
            if (tuiaAdBean != null) {
                homeFragment.receiveRedPacketUrl = tuiaAdBean.getActivityUrl();
            }

        }
    }

}
