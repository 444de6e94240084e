/*
 * Holds a task chain's state: a FIFO queue of pending tasks, the task currently running, and the
 * callback fired when the queue runs out. TaskManager makes all changes through these accessors.
 */
package com.pelvivel.lw.login.chain;

import java.util.ArrayDeque;
import java.util.Queue;

public class TaskChain {

    private ChainCallback onComplete;

    private ChainTask current;

    private Queue<ChainTask> tasks = new ArrayDeque<>();

    public ChainCallback getOnComplete() {
        return onComplete;
    }

    public ChainTask getCurrent() {
        return current;
    }

    public Queue<ChainTask> getTasks() {
        return tasks;
    }

    public void setOnComplete(ChainCallback onComplete) {
        this.onComplete = onComplete;
    }

    public void setCurrent(ChainTask current) {
        this.current = current;
    }

    public TaskChain addTask(ChainTask task) {
        tasks.add(task);
        return this;
    }

}
