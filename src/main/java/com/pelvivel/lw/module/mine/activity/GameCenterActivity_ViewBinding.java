/*
 * Binds GameCenterActivity's back button and title from a root view, and sends back-button clicks
 * through a GameCenterClickListener. unbind clears those fields and the listener, and a second
 * unbind throws.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.qukan.video.R;

public class GameCenterActivity_ViewBinding implements Unbinder {
    private GameCenterActivity target;

    private View backView;

    public GameCenterActivity_ViewBinding(GameCenterActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GameCenterActivity_ViewBinding(final GameCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the view is missing, so a layout
        // without title_bar_back fails right here.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'back' and method 'onViewClick'");
        target.back = Utils.castView(view, R.id.title_bar_back, "field 'back'", ImageView.class);
        // Kept so that unbind can detach the click listener.
        backView = view;
        view.setOnClickListener(new GameCenterClickListener(this, target));
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        GameCenterActivity target = this.target;
        // target is cleared before the fields are nulled, so a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleTxt = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
