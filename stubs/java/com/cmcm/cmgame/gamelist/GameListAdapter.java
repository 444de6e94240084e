// Stand-in for the CmGame game SDK's game list adapter (its cell holder base).
package com.cmcm.cmgame.gamelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

public final class GameListAdapter {

    private GameListAdapter() {
    }

    /**
     * A game cell: its game and where it sits, for the reports.
     */
    public abstract static class BaseGameHolder extends RecyclerView.ViewHolder {

        public GameInfo gameInfo;

        public BaseGameHolder(View itemView) {
            super(itemView);
        }

        public abstract int getRow();

        public abstract int getColumn();

        public abstract int getCardType();

        public abstract int getSpanCount();

        public abstract int getLayoutType();

        public abstract String getStyleVersion();

        public abstract String getCategoryTitle();

        public abstract int getSourceType();

        public abstract boolean isReportEnabled();
    }
}
