/*
 * Handles taps on a game grid cell. If the game has a name and ClickThrottle.isFastClick() does
 * not reject the tap, it builds a click event from the holder's position data and launches the
 * game through ClickThrottle.startGame. It then has the holder report the click, unless the tap
 * was throttled.
 */
package com.cmcm.cmgame.classify;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.ClickThrottle;

class GameClickListener implements View.OnClickListener {

    final GameClassifyAdapter.GameGridHolder holder;
    final GameInfo gameInfo;

    GameClickListener(GameClassifyAdapter.GameGridHolder holder, GameInfo gameInfo) {
        this.holder = holder;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View v) {
        // An empty name skips the launch but still reaches reportClick below; a throttled tap
        // returns before any report.
        if (!TextUtils.isEmpty(gameInfo.getName())) {
            if (ClickThrottle.isFastClick()) { //如果点击太频繁，不跳转到游戏页面
                return;
            }

            final ReportManager.ClickReportEvent clickReportEvent =
                    new ReportManager.ClickReportEvent("hp_list",
                            holder.categoryTitle, holder.getStyleVersion(),
                            holder.getRow(), holder.getColumn());

            ClickThrottle.startGame(gameInfo, clickReportEvent);
        }

        holder.reportClick();
    }
}
