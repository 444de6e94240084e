/*
 * Sizes and shows placeholder views that sit where the status bar is drawn. getStatusBarHeight
 * reads the platform's status_bar_height dimension by reflection on the internal dimen class.
 * setViewHeight and fitStatusBarView apply such a height to a view's layout params, and
 * fitStatusBarView then sets visibility and, optionally, a background. From API 19 the placeholder
 * can be shown; below it, the visibility helpers hide it.
 */
package com.pelvivel.lw.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.NotchUtils;

/**
 * 状态栏工具
 */
public class StatusBarUtils {
  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {

    int statusBarHeight = 0;
    try {
      // The reflected field holds the resource id of status_bar_height, and getDimensionPixelSize
      // turns it into pixels for this device. Any failure, such as the class or field being
      // unavailable, leaves the height at 0.
      final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      final Object object = clazz.newInstance();
      final String heightStr = clazz.getField("status_bar_height").get(object).toString();
      final int height = Integer.parseInt(heightStr);
      statusBarHeight = context.getResources().getDimensionPixelSize(height);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return statusBarHeight;
  }

  public static void setViewHeight(View targetView, int statusBarHeight) {

    // A negative height or a missing view changes nothing. The view must already have layout
    // params, since they are changed in place.
    if (statusBarHeight < 0 || targetView == null) {
      return;
    }

    // Below API 19 the height is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      final ViewGroup.LayoutParams lp = targetView.getLayoutParams();
      lp.height = statusBarHeight;
      targetView.setLayoutParams(lp);
    }
  }

  /**
   * 让对应view占位状态栏位置
   */
  public static void fitStatusBarView(Activity activity, int targetViewId,
                                      boolean visible, int backgroundRound) {
    // 状态栏高度
    int statusBarHeight = getStatusBarHeight(activity);
    // 原始view
    View targetView = activity.findViewById(targetViewId);
    if (statusBarHeight < 0 || targetView == null) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      final ViewGroup.LayoutParams lp = targetView.getLayoutParams();
      lp.height = statusBarHeight;
      targetView.setLayoutParams(lp);
    }
    // 可见性
    setViewVisible(targetView, visible);
    // 背景资源
    if (backgroundRound != -1) {
      // A backgroundRound of -1 keeps the view's current background; any other value is set as a
      // background resource id.
      setViewBackground(targetView, backgroundRound);
    }
  }

  /**
   * 设置状态栏控件显示/隐藏
   *
   * @param targetView
   * @param visible     设置可见性
   */
  public static void setViewVisible(View targetView, boolean visible) {

    if (targetView == null) {
      return;
    }

    // The view is shown only when asked and the device runs API 19 or later; every other case sets
    // GONE, so it takes no space.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && visible) {
      targetView.setVisibility(View.VISIBLE);
    } else {
      targetView.setVisibility(View.GONE);
    }
  }

  public static void setViewVisible(View targetView) {

    if (targetView == null) {
      return;
    }

    // Same as setViewVisible(view, true): visible on API 19 and up, gone below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      targetView.setVisibility(View.VISIBLE);
    } else {
      targetView.setVisibility(View.GONE);
    }
  }


  /**
   * 设置view背景资源
   *
   * @param targetView
   * @param background resource
   */
  public static void setViewBackground(View targetView, int background) {

    if (targetView == null) {
      return;
    }

    targetView.setBackgroundResource(background);
  }



  /**
   * 是否有刘海区域
   *
   * @return
   */
  public static boolean hasNotch(Activity activity) {
    // Delegates the notch check to the barlibrary NotchUtils helper.
    return NotchUtils.hasNotchScreen(activity);
  }
}
