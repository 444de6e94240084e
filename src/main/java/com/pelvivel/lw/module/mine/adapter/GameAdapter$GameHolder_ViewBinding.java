/*
 * ButterKnife binding for GameAdapter.GameHolder: the constructor finds the icon, name and
 * player-count views in the row and assigns them to the holder, and unbind nulls all three fields.
 */
package com.pelvivel.lw.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.qukan.video.R;

public class GameAdapter$GameHolder_ViewBinding implements Unbinder {
  private GameAdapter.GameHolder target;

  public GameAdapter$GameHolder_ViewBinding(GameAdapter.GameHolder target, View source) {
    this.target = target;

    // A missing view, or a view of another type, makes the lookup throw with the field named in
    // its message.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_info_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_info_name, "field 'gameName'", TextView.class);
    target.gameCount = Utils.findRequiredViewAsType(source, R.id.game_info_count, "field 'gameCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GameAdapter.GameHolder target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.gameName = null;
    target.gameCount = null;
  }
}
