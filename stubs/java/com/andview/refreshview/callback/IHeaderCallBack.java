// Stand-in for XRefreshView's header callback (com.andview.refreshview.callback.IHeaderCallBack).
package com.andview.refreshview.callback;

/**
 * A header view given to XRefreshView.setCustomHeaderView implements this to show the pull states.
 */
public interface IHeaderCallBack {

    /** Back to the idle state (pulled less than the header height). */
    void onStateNormal();

    /** Pulled past the header height: releasing now refreshes. */
    void onStateReady();

    /** A refresh is running. */
    void onStateRefreshing();

    /** The refresh has ended. */
    void onStateFinish(boolean success);

    /**
     * The header moved.
     *
     * @param offset  pulled distance divided by the header height
     * @param offsetY pulled distance in px
     * @param deltaY  change since the last move in px
     */
    void onHeaderMove(double offset, int offsetY, int deltaY);

    /** Time of the last refresh in ms. */
    void setRefreshTime(long lastRefreshTime);

    void show();

    void hide();

    /** Pull distance in px at which a release starts a refresh. */
    int getHeaderHeight();
}
