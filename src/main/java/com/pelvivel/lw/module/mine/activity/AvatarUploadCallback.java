/*
 * Handles the response to an avatar upload from the account screen. On a "0000" code with data, it
 * shows the returned avatar URL, caches it under the phone-prefixed PHOTO key, toasts success and
 * deletes the local file at photoPath. A non-"0000" code or a failed request only shows the
 * failure toast and keeps the file.
 */
package com.pelvivel.lw.module.mine.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.util.FileUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.SharedPrefUtils;
import com.pelvivel.lw.util.ToastUtils;
import com.pelvivel.lw.module.http.HttpCallback;
import com.pelvivel.lw.module.mine.model.UpdataPhotoBean;

class AvatarUploadCallback extends HttpCallback {
    /**
     * Local image that was uploaded; it is deleted only after a successful response that carries
     * data.
     */
    final String photoPath;
    final AccountManagerActivity activity;
    AvatarUploadCallback(AccountManagerActivity activity,String photoPath) {

        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void onResult(String result, String url) {
        UpdataPhotoBean updataPhotoBean = GsonUtils.fromJson(result, UpdataPhotoBean.class);
        Log.d(activity.TAG, "onResult: " + result);
        if (updataPhotoBean != null && updataPhotoBean.getCode() != null && updataPhotoBean.getCode().equals("0000")) {
            LogUtils2.logDebug("CLIP_PHOTO_BY_SELF_REQUEST_CODE", result);
            UpdataPhotoBean.DataBean dataBean = updataPhotoBean.getData();
            // A success code with no data shows no toast, changes nothing and keeps the local
            // file.
            if (dataBean != null) {
                //显示头像
                Glide.with(activity).load(dataBean.getUserAvatar()).into(activity.accountImage);
                String phone = (String) SharedPrefUtils.getValue(LwVideoApp.getInstance(), "USER_PHONE_NUMBER", "");
                SharedPrefUtils.putValue(activity , phone +  "PHOTO", dataBean.getUserAvatar());
                ToastUtils.showSuccessToast("头像更换成功");
                // Deleting comes last, because the display and the cache use the returned URL and
                // no longer need the local copy.
                FileUtils.deleteFile(photoPath);
            }
        } else {
            ToastUtils.showSuccessToast("头像更换失败");
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showSuccessToast("头像更换失败");
    }
}
