/*
 * Delivers an OkHttp reply to the main thread as a Gson-parsed BaseResponse, and sends transport
 * errors, body read errors and parse errors to onFailed on that thread too. The body is read as a
 * string on OkHttp's own thread. Parsing and onResult then run inside a Runnable posted to a
 * Handler on the main looper, so subclasses may touch views directly.
 */
package com.pelvivel.lw.module.http;

import android.os.Handler;
import android.os.Looper;

import com.pelvivel.lw.util.GsonUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 数据回调在主线程的 http 回调
 * [主线程的HttpCallback]
 * T names the bean the subclass parses from the response data.
 */
public abstract class LwMainCallback<T> implements Callback {
    private static final String TAG = LwMainCallback.class.getSimpleName();
    /**
     * Bound to the main looper, so it may be built on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * http异常的回调
     */
    public void onFailed(String error) {
        LogUtils2.logError(TAG, "http exception:" + error);
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        handler.post(() -> onFailed(e.getMessage()));
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        LogUtils2.logInfo(TAG, "response code:" + response.code() + " message:" + response.message());
        final String body;
        try {
            // Read here, before posting, because string() does blocking I/O that should stay off
            // the main thread.
            body = response.body().string();
        } catch (IOException e) {
            handler.post(() -> onFailed(e.getMessage()));
            return;
        }
        handler.post(() -> {
            try {
                BaseResponse baseResponse = GsonUtils.fromJson(body, BaseResponse.class);
                onResult(baseResponse);
            } catch (JsonSyntaxException exception) {
                LogUtils2.logError(TAG, "Syntax ERROR:" + exception.getMessage());
                onFailed(exception.getMessage());
            }
        });
    }

    /**
     * 请求结果的回调
     */
    public abstract void onResult(BaseResponse response);

}
