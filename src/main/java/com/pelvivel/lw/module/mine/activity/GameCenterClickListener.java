/*
 * Routes clicks through Butter Knife's DebouncingOnClickListener. That class calls doClick for
 * accepted clicks, and doClick passes the view to the activity's onViewClick.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GameCenterClickListener extends DebouncingOnClickListener {
    final GameCenterActivity gameCenterActivity;
    final GameCenterActivity_ViewBinding binding;

    GameCenterClickListener(GameCenterActivity_ViewBinding gameCenterActivity_ViewBinding, GameCenterActivity gameCenterActivity) {
        this.binding = gameCenterActivity_ViewBinding;
        this.gameCenterActivity = gameCenterActivity;
    }

    @Override
    public void doClick(View view) {
        this.gameCenterActivity.onViewClick(view);
    }
}
