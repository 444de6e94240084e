// Stand-in for pagerbottomtabstrip's selection listener (me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener).
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when a tab becomes selected and when the selected tab is tapped again.
 */
public interface OnTabItemSelectedListener {

    /** index is the newly selected tab, old the one selected before. */
    void onSelected(int index, int old);

    void onRepeat(int index);
}
