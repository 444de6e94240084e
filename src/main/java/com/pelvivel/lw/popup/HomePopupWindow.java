/*
 * Popup window whose content view and window alpha are handled by a PopupController, set up
 * through the nested PopupBuilder. The builder collects settings into a PopupConfig, and build
 * applies them to a new popup's controller, since the constructor is private.
 */
package com.pelvivel.lw.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class HomePopupWindow extends PopupWindow {

    final PopupController controller;

    private HomePopupWindow(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public int getHeight() {
        // Reports the measured size of the content view, which is 0 until that view has been
        // measured.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss call, including DismissClick, and passes 1.0 to the controller's
        // setWindowAlpha after the framework closes the window.
        controller.setWindowAlpha(1.0f);
    }

    public static class PopupBuilder {
        private final PopupController.PopupConfig params;

        private OnShownListener listener;

        public PopupBuilder(Context context) {
            params = new PopupController.PopupConfig(context);
        }

        /**
         * 设置自定义布局内容View
         */
        public PopupBuilder setContentView(View view) {
            params.contentView = view;
            // Zeroes layoutRes so the supplied view is used and build skips the OnShownListener
            // callback.
            params.layoutRes = 0;
            return this;
        }

        /**
         * 设置窗口大小
         *
         * @param width  窗口宽度
         * @param height 窗口高度
         */
        public PopupBuilder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * 设置弹窗背景透明度
         *
         * @param dimAmount 透明度
         */
        public PopupBuilder setDimAmount(float dimAmount) {
            // Records the value and raises the hasAlpha flag with it; setAnimation follows the
            // same flag-plus-value pattern.
            params.hasAlpha = true;
            params.alpha = dimAmount;
            return this;
        }

        /**
         * 设置进入退出动画
         *
         * @param animationStyle 动画资源ID
         */
        public PopupBuilder setAnimation(int animationStyle) {
            params.hasAnimation = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public HomePopupWindow build() {
            HomePopupWindow popup = new HomePopupWindow(params.context);
            params.apply(popup.controller);

            if (listener != null && params.layoutRes != 0) {
                listener.onShown(popup.controller.contentView, params.layoutRes);
            }

            return popup;
        }

    }

    public interface OnShownListener {

        void onShown(View contentView, int layoutRes);

    }
}
