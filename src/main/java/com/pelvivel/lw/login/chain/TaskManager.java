/*
 * Runs queued login tasks one at a time through a single TaskChain held by a process-wide
 * singleton. Callers must call setOnComplete first, since it resets the chain, then addTask, then
 * runNext.
 */
package com.pelvivel.lw.login.chain;

public class TaskManager {

    TaskChain chain = new TaskChain();

    private static class InstanceHolder {
        private static TaskManager INSTANCE = new TaskManager();
    }

    public static TaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public TaskManager setOnComplete(ChainCallback callback) {
        reset();
        chain.setOnComplete(callback);
        return this;
    }

    public void runNext() {
        // A running task that is not yet satisfied blocks the chain, so repeated runNext calls do
        // nothing until it reports satisfied.
        if (chain.getCurrent() != null && !chain.getCurrent().isSatisfied()) {
            return;
        }

        if (chain.getTasks().size() == 0) {
            if (chain.getOnComplete() != null) {
                chain.getOnComplete().call();
            }
            reset();
        } else {
            ChainTask task = chain.getTasks().poll();
            chain.setCurrent(task);
            task.execute();
        }
    }

    /**
     * Already satisfied tasks are never queued; if every task is skipped, the next runNext fires
     * the callback at once.
     */
    public TaskManager addTask(ChainTask task) {
        if (task.isSatisfied()) {
            return this;
        }
        chain.addTask(task);
        return this;
    }

    public void reset() {
        chain.getTasks().clear();
        chain.setOnComplete(null);
        chain.setCurrent(null);
    }

}
