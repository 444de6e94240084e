package com.selbevik.hmsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selbevik.hmsdk.splash.SplashSdkInfo;

public class ToastUtils {
    private static Toast toast;
    // 显示前是否先取消上一个 Toast
    private static  boolean cancelPrevious;
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static void showToast(final CharSequence text, final int duration) {
        if (cancelPrevious) {
            cancelToast();
        }

        if (toast == null) {
            toast = Toast.makeText(SplashSdkInfo.getContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showLong(final CharSequence text) {
        // A toast needs a looper, so it is shown from the main thread whatever thread calls.
        handler.post(() -> showToast(text, Toast.LENGTH_LONG));
    }

    /**
     * 消除 Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
