package com.cmcm.cmgame.classify;

/**
 * Posted by GameClassifyAdapter.scheduleRefresh; merges the play history into the list.
 */
class RefreshRunnable implements Runnable {

    /**
     * Holds the adapter strongly until run, so a pending post keeps it alive.
     */
    final GameClassifyAdapter adapter;

    RefreshRunnable(GameClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.refreshWithPlayHistory();
    }
}
