/*
 * Callback that runs once a task chain has no tasks left to execute.
 */
package com.pelvivel.lw.login.chain;

public interface ChainCallback {

    void call();

}
