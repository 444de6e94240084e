/*
 * ButterKnife binding for AppDownloadAdapter.AppHolder: the constructor finds the icon and name
 * views in the row and assigns them to the holder, throwing if either is missing or of another
 * type, and unbind nulls both fields.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.qukan.video.R;

public class AppDownloadAdapter$AppHolder_ViewBinding implements Unbinder {
  private AppDownloadAdapter.AppHolder target;

  public AppDownloadAdapter$AppHolder_ViewBinding(AppDownloadAdapter.AppHolder target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_info_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_info_name, "field 'appName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppDownloadAdapter.AppHolder target = this.target;
    // The target is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
  }
}
