/*
 * Process-wide singleton that wraps an OSS client for the configured endpoint and bucket.
 * Construction builds the client with an OSSAuthProvider whose callback stores the latest
 * AuthData. Before each upload, the stored expiration is checked and the client is rebuilt if it
 * has passed. asyncUploadLocalFile validates its inputs, then issues an asynchronous put with
 * CRC64 checking and forwards progress, success and failure to OSSUploadCallback.
 * asyncDownloadNetFile and deleteNotEmptyBucket issue get and bucket requests whose results are
 * only logged.
 */
package com.pelvivel.lw.aliOss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketRequest;
import com.alibaba.sdk.android.oss.model.DeleteBucketResult;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;

import java.io.File;
import java.io.IOException;

public class OssServiceManager {
    private final String TAG = OssServiceManager.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private volatile static OssServiceManager instance;

    /**
     * Reassigned each time initAliOss runs. Requests already started keep the client they were
     * issued on.
     */
    private OSS mOss;
    /**
     * Written from the provider callback during the SDK's token fetch, so it stays null until the
     * first fetch succeeds in parsing.
     */
    private AuthData authData;

    private OssServiceManager() {
        initAliOss();
    }

    /**
     * 检测token是否过期
     */
    private boolean checkTokenExpiration() {
        // With no data or no expiration yet, the token counts as valid, so the first upload does
        // not rebuild the client. With an expiration of 1,000,000 ms and a clock of 1,000,001 ms,
        // the result is false.
        boolean isTokenValid = true;
        if (authData != null && authData.getExpiration() != null) {
            isTokenValid = System.currentTimeMillis() < authData.getExpiration().getTime();
            LogUtils2.logDebug(TAG, "isTokenValid:" + isTokenValid + " Expiration:" + authData.getExpiration().getTime() + " current:" + System.currentTimeMillis());
        }
        return isTokenValid;
    }


    /**
     * The first null check skips locking once the instance exists. The second check stops two
     * threads that both passed the first from each building a client.
     */
    public static OssServiceManager getInstance() {
        if (instance == null) {
            synchronized (OssServiceManager.class) {
                if (instance == null) {
                    instance = new OssServiceManager();
                }
            }
        }
        return instance;
    }

    private void initAliOss() {
        // Each rebuild creates a new provider. Its callback writes into this same manager's
        // authData.
        OSSAuthProvider provider = new OSSAuthProvider();
        provider.setOnAuthCallback(data -> {
            LogUtils2.logInfo("OssServiceManager", "oss auth success");
            this.authData = data;
        });
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 30 s each, with at most 5 concurrent requests and 2
        // retries per failed request.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(LwVideoApp.getInstance(), OSSConfig.getOssEndpoint(), provider, conf);
        OSSLog.enableLog();
    }


    // 从oss bucket中下载文件
    public void asyncDownloadNetFile(String remotePath) {
        // 创建GetObject请求。
        System.currentTimeMillis();
        OSSLog.logDebug("get start");
        // A null or empty key only logs a warning, since this method has no caller callback to
        // report to.
        if (remotePath == null || remotePath.equals("")) {
            Log.w(TAG, "ObjectNull");
            return;
        }

        OSSLog.logDebug("create GetObjectRequest");
        GetObjectRequest get = new GetObjectRequest(OSSConfig.getOssBucket(), remotePath);

        // Asks the SDK to verify the downloaded data against its CRC64 checksum.
        get.setCRC64(OSSRequest.CRC64Config.YES);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                Log.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = currentSize * 100 / totalSize;
            }
        });

        // 异步获取
        OSSLog.logDebug("asyncGetObject");
        // Returns at once. The outcome arrives later in one of the two callbacks below.
        mOss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                // No local file is named, so nothing is kept: the stream is closed to free its
                // connection.
                try {
                    result.getObjectContent().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    serviceException.toString();
                }
            }
        });
    }

    /**
     * 文件上传OSS
     */
    public void asyncUploadLocalFile(final String remotePath, final String localPath, OSSUploadCallback ossUploadFileCallback) {
        // 构造上传请求
        final long upload_start = System.currentTimeMillis();
        // An empty object name or local path, a null mOss or a missing file end in onFailed.
        OSSLog.logDebug("upload start");

        // authData is not cleared here. Later checks therefore keep reporting expired, and each
        // upload rebuilds the client again, until the new provider's first fetch stores fresh
        // data.
        if (!checkTokenExpiration()) {
            initAliOss();
        }

        // The object key comes from OSSConfig.getOSSFileName. An empty result fails with "100001"
        // before any request is made.
        String ossFileName = OSSConfig.getOSSFileName(remotePath);
        // 设置上传的内容
        if (TextUtils.isEmpty(ossFileName) || TextUtils.isEmpty(localPath) || mOss == null) {
            Log.w(TAG, "ossFileName or localFile or mOss is null");
            if (null != ossUploadFileCallback) {
                ossUploadFileCallback.onFailed("100001", "ossFileName or localFile or mOss is null");
            }
            return;
        }
        // Only existence is checked. A file that exists but cannot be read surfaces later through
        // onFailure.
        File file = new File(localPath);
        if(!file.exists()){
            LogUtils2.logError(TAG,"FileNotExist"+localPath);
            if (null != ossUploadFileCallback) {
                ossUploadFileCallback.onFailed("100002", "FileNotExist" + localPath);
            }
            return;
        }

        OSSLog.logDebug("create PutObjectRequest ");
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(OSSConfig.getOssBucket(), ossFileName, localPath);

        put.setCRC64(OSSRequest.CRC64Config.YES);

        // 进度条
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiplication runs in long, so large files do not overflow, and integer
                // division truncates: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
                int progress = (int) (currentSize * 100 / totalSize);
                if (null != ossUploadFileCallback) {
                    ossUploadFileCallback.onProgress(progress, totalSize);
                }
            }
        });

        // 异步上传
        OSSLog.logDebug(" asyncPutObject ");
        // Returns at once. Progress and completion arrive through the SDK callbacks, which may not
        // run on the calling thread.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils2.logDebug(TAG, "result:" + (request != null ? request.getObjectKey() : null));
                // The elapsed time is logged in seconds. For example, 2500 ms logs 2.5.
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - upload_start) / 1000.0f);
                // 上传成功
                if (request != null) {
                    if (null != ossUploadFileCallback) {
                        ossUploadFileCallback.onSuccess(request, request.getObjectKey());
                    }
                } else {
                    if (null != ossUploadFileCallback) {
                        ossUploadFileCallback.onFailed("100000", "put request is null");
                    }
                }
            }


            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 上传失败
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                }
                // A service error or a client-side error alone, such as a network failure, reaches
                // onFailed.
                if (serviceException != null) {
                    // Server-side failures keep the server's error code and raw message. All other
                    // failures report "100003".
                    if (null != ossUploadFileCallback) {
                        ossUploadFileCallback.onFailed(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                } else if (null != ossUploadFileCallback) {
                    ossUploadFileCallback.onFailed("100003", clientExcepion != null ? clientExcepion.getMessage() : "client error");
                }

            }
        });
    }


    // Delete the Object in the Bucket automaticlly before you delete the Bucket
    public void deleteNotEmptyBucket(final String bucketName, String filePath) {
        // Create the Bucket if it doesn't exist
        CreateBucketRequest createBucketReq = new CreateBucketRequest(bucketName);
        try {
            // A failed create, for example when the bucket already exists, is only printed, and
            // the steps continue.
            mOss.createBucket(createBucketReq);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        // Create the Object and put it to bucket
        PutObjectRequest putRequest = new PutObjectRequest(bucketName, "test-file", filePath);
        try {
            mOss.putObject(putRequest);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        DeleteBucketRequest deleteBucketRequest = new DeleteBucketRequest(bucketName);
        // A 409 status, the conflict returned for a bucket that still holds objects, triggers
        // removal of "test-file" and a second, synchronous delete. Other failures are only
        // printed.
        mOss.asyncDeleteBucket(deleteBucketRequest, new OSSCompletedCallback<DeleteBucketRequest, DeleteBucketResult>() {
            @Override
            public void onSuccess(DeleteBucketRequest request, DeleteBucketResult result) {
                OSSLog.logDebug("DeleteBucket", "Success!");
            }

            @Override
            public void onFailure(DeleteBucketRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null && serviceException.getStatusCode() == 409) {
                    DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, "test-file");
                    try {
                        mOss.deleteObject(deleteObjectRequest);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }

                    DeleteBucketRequest deleteBucketRequest = new DeleteBucketRequest(bucketName);
                    try {
                        mOss.deleteBucket(deleteBucketRequest);
                    } catch (ClientException e) {
                        e.printStackTrace();
                        // Returns so that a failed retry never logs success.
                        return;
                    } catch (ServiceException e) {
                        e.printStackTrace();
                        return;
                    }
                    OSSLog.logDebug("DeleteBucket", "Success!");
                }
            }
        });
    }
}
