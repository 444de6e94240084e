/*
 * Binds GameFragment's game view from an inflated layout and later releases it. The constructor
 * fills the field, and unbind may run only once; a second call throws IllegalStateException.
 */
package com.pelvivel.lw.module.home.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.cmcm.cmgame.GameView;
import com.pelvivel.qukan.video.R;

public class GameFragment_ViewBinding implements Unbinder {
    private GameFragment target;

    public GameFragment_ViewBinding(GameFragment target, View source) {
        this.target = target;

        target.gameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.game_fragment_game_view, "field 'gameView'", GameView.class);
    }

    @Override
    public void unbind() {
        GameFragment target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.gameView = null;
        }
    }
}
