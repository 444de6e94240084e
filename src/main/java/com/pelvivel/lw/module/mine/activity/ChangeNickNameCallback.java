/*
 * Handles the nickname-change response. On "0000" it caches the nickname from the response data
 * under the phone-prefixed NAME key, toasts success and closes ChangeNickNameActivity. Any other
 * result toasts a failure and leaves the screen open to try again.
 */
package com.pelvivel.lw.module.mine.activity;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.MineBean;

class ChangeNickNameCallback extends HttpCallback {

    final ChangeNickNameActivity activity;
    ChangeNickNameCallback(ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, String url) {
        MineBean mineBean = GsonUtils.fromJson(result, MineBean.class);
        if (mineBean != null && mineBean.getCode() != null && mineBean.getCode().equals("0000")) {
            //修改本地缓存的昵称
            String phone = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
            // The cached name is the one the server returned, so the cache matches the server even
            // if it changed the input.
            SharedPrefUtils.putValue(activity, phone +  "NAME", mineBean.getData().getNickname());
            ToastUtils.showSuccessToast("昵称修改成功");
            activity.finish();
        } else {
            ToastUtils.showSuccessToast("昵称修改失败");
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("修改失败");
    }
}
