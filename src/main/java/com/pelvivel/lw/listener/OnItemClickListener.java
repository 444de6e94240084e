/*
 * Callback that receives the clicked view, its item and its position.
 */
package com.pelvivel.lw.listener;

import android.view.View;

/**
 * item的点击事件
 */
public interface OnItemClickListener<T> {
      void onItemClick(View view, T item, int pos);
}
