/*
 * Handles the outcome of uploading one feedback image to Alibaba OSS. filePath is the uploaded
 * file, and it is deleted after either outcome. sourcePath identifies the picked image so that a
 * failure can remove it from the activity. On success the object key joins ossImageList, which
 * FeedBackSubmitCallback clears after a successful submit.
 */
package com.pelvivel.lw.module.mine.activity;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.pelvivel.lw.aliOss.OSSUploadCallback;
import com.pelvivel.lw.util.FileUtils;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.ToastUtils;

class ImageUploadCallback implements OSSUploadCallback {
    final FeedBackActivity feedBackActivity;
    final String filePath;
    final String sourcePath;

    ImageUploadCallback(FeedBackActivity feedBackActivity, String filePath, String sourcePath) {
        this.feedBackActivity = feedBackActivity;
        this.filePath = filePath;
        this.sourcePath = sourcePath;
    }

    @Override
    public void onFailed(String code, final String errorMessage) {
        LogUtils2.logDebug(FeedBackActivity.TAG, "onFailed :" + errorMessage);
        // The toast and the removal of the failed image are posted to the UI thread.
        this.feedBackActivity.runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showSuccessToast("图片上传失败，请重试");
                feedBackActivity.removeImage(sourcePath);
            }
        });
        // The file is deleted on the callback's own thread, without waiting for the posted
        // runnable.
        FileUtils.deleteFile(this.filePath);
    }

    @Override
    public void onProgress(int progress, long totalSize) {
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, String objectKey) {
        LogUtils2.logDebug(FeedBackActivity.TAG, "onSuccess oSSPath:" + objectKey);
        // The key is appended directly on the callback's thread rather than posted. One key is
        // added per successful upload.
        feedBackActivity.ossImageList.add(objectKey);
        FileUtils.deleteFile(filePath);
    }
}
