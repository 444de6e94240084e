package com.cmcm.cmgame.classify;

import com.cmcm.cmgame.report.ExposureReport;

/**
 * Posted after a grid cell is bound; reports the cell as shown (action 1) with its place.
 */
class GridPostRunnable implements Runnable {

    /**
     * The holder is read when run, not when posted, so the report uses whatever the cell holds at
     * that moment.
     */
    final GameClassifyAdapter.GameGridHolder holder;

    GridPostRunnable(GameClassifyAdapter.GameGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Nothing is reported for a cell with no game bound, or while reporting is off for the
        // holder.
        if (holder.gameInfo == null || !holder.isReportEnabled()) {
            return;
        }
        new ExposureReport().reportWithCategory(1, holder.gameInfo.getName(),
                holder.getRow(), holder.getColumn(),
                ExposureReport.joinTags(holder.gameInfo.getTypeTagList()),
                holder.getCategoryTitle(), holder.getCardType(), holder.getSourceType());
    }
}
