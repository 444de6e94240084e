package com.pelvivel.lw.module.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Owns the app's single OkHttpClient; every request is created and started through it.
 */
public enum HttpRequestManager {
    INSTANCE;

    /**
     * One client for the whole app, so requests share its connection pool and threads; 15 s to
     * connect, 30 s each to read and write.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Returns null for a null request (a builder that failed), so callers can pass it on.
     */
    public Call createCall(Request request) {
        if (request == null) {
            return null;
        }
        return client.newCall(request);
    }

    /**
     * Enqueues the call. A null call (the request could not be built) is reported to the callback
     * as a failure, so the caller's failure path still runs.
     */
    public void startHttpRequest(Call call, Callback callback) {
        if (call == null) {
            if (callback != null) {
                // The call argument is null here, so onFailure must not use it.
                callback.onFailure(null, new IOException("request could not be created"));
            }
            return;
        }
        // The callback runs on an OkHttp worker thread, not the main thread.
        call.enqueue(callback);
    }

    public void cancelHttpRequest(Call call) {
        // Null and already-cancelled calls are ignored, so repeated cancels do nothing.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
