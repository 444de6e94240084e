// Stand-in for XRefreshView's refresh start/end listener (com.andview.refreshview.listener.OnRefreshListener).
package com.andview.refreshview.listener;

/**
 * Told when a refresh the user pulled starts and when a refresh ends.
 */
public interface OnRefreshListener {

    void startRefresh();

    void endRefresh();
}
