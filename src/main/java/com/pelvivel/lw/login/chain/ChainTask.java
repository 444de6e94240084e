/*
 * One chain step that reports whether it is already satisfied and can start its work.
 */
package com.pelvivel.lw.login.chain;

public interface ChainTask {

    boolean isSatisfied();

    void execute();

}
