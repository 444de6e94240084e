/*
 * Configures a PopupWindow: PopupConfig holds content, size, touch, dimming and animation options,
 * and its apply method pushes them through the controller in a fixed order. Content is either an
 * inflated layout resource or a ready View, whichever was set last, and the result is kept in
 * contentView. Dimming changes the alpha of the host Activity's window.
 */
package com.pelvivel.lw.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupController {

    private PopupWindow popupWindow;
    private View customView;
    private int layoutId;
    private Context context;
    private Window activityWindow;
    View contentView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void setLayoutRes(int layoutId) {
        customView = null;
        this.layoutId = layoutId;
        updateContentView();
    }

    public void setContentView(View contentView) {
        this.customView = contentView;
        this.layoutId = 0;
        updateContentView();
    }

    /**
     * A non-zero layoutId is inflated anew on each call; with layoutId 0 and no customView, the
     * previous contentView is set again.
     */
    private void updateContentView() {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context)
                    .inflate(layoutId, null);
        } else {
            if (customView != null) {
                contentView = customView;
            }
        }
        popupWindow.setContentView(contentView);
    }

    // A zero width or height falls back to wrap_content for both dimensions.
    private void setSize(int width, int height) {
        if (width == 0 || height == 0) {
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * Set the alpha of the Activity that the popupWindow depends on
     *
     * @param alpha the alpha value to set
     */
    void setWindowAlpha(float alpha) {
        // The cast throws ClassCastException unless the Context is an Activity; an alpha of 0.5f
        // shows that whole window half transparent.
        activityWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = activityWindow.getAttributes();
        params.alpha = alpha;
        activityWindow.setAttributes(params);
    }

    private void setTouchable(boolean touchable) {
        // A transparent ColorDrawable gives the popup a background that draws nothing; one flag
        // then sets both outside touch and focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    static class PopupConfig {

        public Context context;
        public int layoutRes;
        public int width;
        public int height;
        public View contentView;
        /**
         * Defaults to true, so apply makes the popup outside-touchable and focusable unless this
         * is cleared.
         */
        public boolean touchable = true;
        public int animationStyle;
        /**
         * With hasAlpha or hasAnimation false, apply skips the matching value, so an unset 0 is
         * not applied.
         */
        public boolean hasAnimation;
        public float alpha;
        public boolean hasAlpha;

        public PopupConfig(Context context) {
            this.context = context;
        }

        /**
         * Content is resolved first, contentView before layoutRes, and with neither it throws
         * before any other setting changes; a zero width or height then gives wrap_content.
         */
        public void apply(PopupController controller) {
            if (contentView != null) {
                controller.setContentView(contentView);
            } else {
                if (layoutRes != 0) {
                    controller.setLayoutRes(layoutRes);
                } else {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
            }

            controller.setSize(width, height);
            controller.setTouchable(touchable);
            if (hasAlpha) {
                controller.setWindowAlpha(alpha);
            }
            if (hasAnimation) {
                controller.setAnimationStyle(animationStyle);
            }
        }
    }
}
