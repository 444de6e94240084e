/*
 * Receives the outcome of OssServiceManager.asyncUploadLocalFile: a percentage of progress, the
 * stored object key, or a failure code with its message.
 */
package com.pelvivel.lw.aliOss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 *  oss上传文件 回调
 */
public interface OSSUploadCallback {

    void onSuccess(PutObjectRequest request, String objectKey);

    void onProgress(int progress,long totalSize);

    void onFailed(String code, String errorMessage);
}
