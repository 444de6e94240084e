/*
 * Turns an OkHttp reply into a BaseResponse parsed by Gson and hands it to onResult. Transport
 * errors and parse failures both go to onFailed as a message string. Unlike the main-thread
 * variants, nothing is posted to a Handler, so both hooks run on the thread OkHttp invokes the
 * callback on.
 */
package com.pelvivel.lw.module.http;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class LwCallback implements Callback {
    private static final String TAG = LwCallback.class.getSimpleName();

    /**
     * http异常的回调
     */
    public void onFailed(String msg) {
        LogUtils2.logError(TAG, "http exception:" + msg);
    }


    @Override
    public final void onFailure(Call call, final IOException e) {
        onFailed(e.getMessage());
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        LogUtils2.logInfo(TAG, "response code:" + response.code() + " message:" + response.message());
        // A malformed or broken body is logged here and reported through onFailed.
        try {
            // The status code is not checked, so a body from any status is parsed. A
            // JsonSyntaxException thrown by onResult itself also lands in the catch below.
            BaseResponse baseResponse = GsonUtils.fromJson(response.body().string(), BaseResponse.class);
            onResult(baseResponse);
        } catch (JsonSyntaxException | IOException exception) {
            LogUtils2.logError(TAG, "ERROR:" + exception.getMessage());
            onFailed(exception.getMessage());
        }
    }

    /**
     * 请求结果的回调
     *
     * @param response 请求返回的结果
     */
    public abstract void onResult(BaseResponse response);

}
