// Stand-in for the CmGame game SDK's background task runner.
package com.cmcm.cmgame.utils;

/**
 * Runs SDK tasks off the main thread.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(RemoteTask task) {
        new Thread(task::run, task.getTaskName()).start();
    }

    /**
     * A named background task.
     */
    public interface RemoteTask {
        void run();

        String getTaskName();
    }
}
