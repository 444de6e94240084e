package com.pelvivel.lw.module.welcome;

/**
 * Second report of the empty identifier, run 5 s after the first.
 */
class ImeiRetentionTask implements Runnable {
    /**
     * Held strongly, so a pending post keeps the activity alive until it runs.
     */
    final MainActivity activity;

    ImeiRetentionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestRetention();
    }
}
