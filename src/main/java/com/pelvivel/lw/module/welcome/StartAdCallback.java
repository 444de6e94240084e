/*
 * Decides whether the main screen shows the start ad: a "0" response whose data parses with
 * showFlag 1 resets the activity's ad to a fixed slot and shows it, then records a click event.
 * The event is tracked even when the activity has no ad object.
 */
package com.pelvivel.lw.module.welcome;

import com.pelvivel.lw.module.home.model.StartAdBean;
import com.pelvivel.lw.module.http.BaseResponse;
import com.pelvivel.lw.module.http.LwMainCallback;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.GsonUtils;

class StartAdCallback extends LwMainCallback<StartAdBean> {
    final MainActivity activity;

    StartAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse result) {
        if (result == null || result.getCode() == null) {
            return;
        }

        // Success here is "0", not the "0000" PlayAdCallback checks.
        if (!result.getCode().equals("0")) {
            return;
        }
        StartAdBean startAdBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), StartAdBean.class);
        if (startAdBean != null && startAdBean.getShowFlag() == 1) {
            if (activity.ad != null) {
                activity.ad.resetSlotId("TUIA_SLOT_ID_PLACEHOLDER");
                activity.ad.show();
            }
            NiuBuriedManager.getInstance().trackClickEvent("click_102", "首页-签到");
        }
    }

}
