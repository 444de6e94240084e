/*
 * Base for runnable units of work: run just calls the subclass's execute, and the protected result
 * code, message and progress fields are for subclasses to fill in.
 */
package com.dalrerio.locker.task;

import android.os.Looper;

import java.io.Serializable;

public abstract class ActionTask implements Runnable, Serializable {

    protected int resultCode;

    protected String message;

    protected int progress;

    private boolean mainThread;

    public ActionTask() {
        // Records whether the task was built on the main looper's thread, not where it later runs.
        mainThread = Looper.myLooper() == Looper.getMainLooper();
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    public String getMessage() {
        return message;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public abstract ActionTask execute();

    @Override
    public void run() {
        execute();
    }
}
