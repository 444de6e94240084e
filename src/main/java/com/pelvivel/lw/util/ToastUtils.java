/*
 * Shows toasts with custom layouts centered on screen, using either the application instance or a
 * given activity as context. Each show method creates a Toast and passes it to fixToastHandler
 * before show. fixToastHandler uses reflection to replace the handler inside the toast's private
 * mTN object with a SafeToastHandler. SafeToastHandler forwards messages to the original handler
 * and drops any WindowManager.BadTokenException they raise. The try blocks around each show method
 * catch the same exception when it is thrown directly.
 */
package com.pelvivel.lw.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.qukan.video.R;

import java.lang.reflect.Field;

/**
 * @Desc Toast 工具类，忽略 BadTokenException 崩溃
 *
 */

public class ToastUtils {

    public static void showIconToast(String content, int resImg) {
        try {
            // fixToastHandler must run before show, because the wrapper only covers messages
            // handled after it is installed.
            final Toast toast = new Toast(LwVideoApp.getInstance());
            fixToastHandler(toast);
            final View view = LayoutInflater.from(LwVideoApp.getInstance()).inflate(R.layout.dialog_complains_success, null);
            TextView textView = view.findViewById(R.id.toast_text);
            textView.setText(content);

            ImageView imageView = view.findViewById(R.id.toast_img);
            // A resource id above 0 shows that drawable; 0 or less hides the image with GONE so it
            // takes no layout space.
            if (resImg > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(resImg);
            } else {
                imageView.setVisibility(View.GONE);
            }

            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (WindowManager.BadTokenException ignored) {
            ignored.printStackTrace();
        }
    }

    public static void showSuccessToast(String content) {
        // Null or empty content shows nothing.
        if (!TextUtils.isEmpty(content)) {
            try {
                final Toast toast = new Toast(LwVideoApp.getInstance());
                fixToastHandler(toast);
                final View view = LayoutInflater.from(LwVideoApp.getInstance()).inflate(R.layout.publish_success_tip, null);
                TextView textView = view.findViewById(R.id.toast_text);
                textView.setText(content);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (WindowManager.BadTokenException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public static void showSuccessToastInActivity(Activity activity, String content) {
        // Nothing is shown for a null or finishing activity, or for empty content.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(content)) {
            try {
                final Toast toast = new Toast(activity);
                fixToastHandler(toast);
                final View view = LayoutInflater.from(activity).inflate(R.layout.publish_success_tip, null);
                TextView textView = view.findViewById(R.id.toast_text);
                textView.setText(content);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (WindowManager.BadTokenException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * 通过反射替换 Toast 内部的 Handler，忽略显示时的 BadTokenException
     */
    public static void fixToastHandler(Toast toast) {
        try {
            // mTN and mHandler are private framework fields looked up by name; if either is
            // missing or inaccessible, the exception is caught and the toast keeps its own
            // handler.
            Field mTN = Toast.class.getDeclaredField("mTN");
            mTN.setAccessible(true);
            Object mTNObj = mTN.get(toast);
            Field mHandler = mTNObj.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            Handler handler = (Handler) mHandler.get(mTNObj);
            // The no-argument Handler constructor binds to the calling thread's Looper and throws
            // if there is none, so this must run on a looper thread.
            SafeToastHandler safeToastHandler = new SafeToastHandler(handler);
            mHandler.set(mTNObj, safeToastHandler);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 防止崩溃
     */
    private static class SafeToastHandler extends Handler {
        /**
         * The toast's original handler; all real message handling is delegated to it.
         */
        private Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Only BadTokenException is dropped; any other exception from the original handler
                // propagates.
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
