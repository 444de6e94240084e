/*
 * Handles the server's reply to a request that links a WeChat account to the signed-in user, and
 * reports the outcome as a single toast. The JSON reply is parsed into a BindWechatBean, where
 * code "0000" means success. Any other code shows the server's own message. An unparsable reply, a
 * missing code or a transport failure all show the same failure toast.
 */
package com.pelvivel.qukan.video.wxapi;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.BindWechatBean;

class BindWechatCallback extends HttpCallback {
    final WXEntryActivity activity;

    BindWechatCallback(WXEntryActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("绑定失败");
    }

    @Override
    public void onResult(String msg, String url) {
        LogUtils2.logDebug(WXEntryActivity.TAG, "bind wechat:" + msg);
        BindWechatBean bindWechatBean = GsonUtils.fromJson(msg, BindWechatBean.class);
        if (bindWechatBean != null) {
            String code = bindWechatBean.getCode();
            if (code != null) {
                if(code.equals("0000")){
                    ToastUtils.showSuccessToast("绑定成功");
                }else{
                    // Any non-"0000" code, for example "1001", shows the message text that came
                    // with it, unchanged.
                    ToastUtils.showSuccessToast(bindWechatBean.getMessage());
                }
            } else {
                ToastUtils.showSuccessToast("绑定失败");
            }
        }else{
            ToastUtils.showSuccessToast("绑定失败");
        }

    }
    
}
