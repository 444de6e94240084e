/*
 * ButterKnife binding for HotSportAdapter.SportHolder: the constructor finds the icon and name
 * views in the row and assigns them, throwing if either is missing or of another type, and unbind
 * nulls both fields.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.qukan.video.R;

public class HotSportAdapter$SportHolder_ViewBinding implements Unbinder {
  private HotSportAdapter.SportHolder target;

  public HotSportAdapter$SportHolder_ViewBinding(HotSportAdapter.SportHolder target, View source) {
    this.target = target;

    target.sportIcon = Utils.findRequiredViewAsType(source, R.id.sport_info_icon, "field 'sportIcon'", ImageView.class);
    target.sportName = Utils.findRequiredViewAsType(source, R.id.sport_info_name, "field 'sportName'", TextView.class);
  }

  @Override
  public void unbind() {
    HotSportAdapter.SportHolder target = this.target;
    // The target is cleared on the first call, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sportIcon = null;
    target.sportName = null;
  }
}
