package com.pelvivel.lw.module.http;

import android.os.Handler;
import android.os.Looper;

import com.pelvivel.lw.util.LogUtils2;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base OkHttp callback that delivers both outcomes on the main thread. Subclasses get the raw body
 * string plus the request URL, and do their own parsing. T names what the subclass parses it into.
 */
public abstract class HttpCallback<T> implements Callback {
    private final Handler handler;

    public HttpCallback() {
        handler = new Handler(Looper.getMainLooper());
    }


    public void onFailed(Exception e) {
        LogUtils2.logError("HttpCallback", "http exception:" + e.getMessage());
    }


    @Override
    public final void onFailure(Call call, IOException e) {
        handler.post(() -> onFailed(e));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        LogUtils2.logDebug("HttpCallback", "response code:" + response.code() + " message:" + response.message());
        // The body is read here on the OkHttp thread because string() does blocking I/O and can
        // consume the body only once. Only the finished string is posted.
        final String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            handler.post(() -> onFailed(e));
            return;
        }
        handler.post(() -> {
            try {
                onResult(body, call.request().url().toString());
            } catch (JsonSyntaxException exception) {
                LogUtils2.logError("HttpCallback", "ERROR:" + exception.getMessage());
                onFailed(exception);
            }
        });

    }

    /**
     * 请求结果的回调
     *
     * @param response 请求返回的结果
     */
    public abstract void onResult(String response, String url);
}
