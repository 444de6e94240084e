/*
 * Handles the retry button: it refetches page 0 of the user's watch history only while a network
 * is connected, and refreshes the activity's view state in either case.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.NetworkUtils;

class HistoryRetryClickListener implements View.OnClickListener {
    final WatchHistoryActivity activity;

    HistoryRetryClickListener(WatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            activity.getHistoryData(UserSession.getUserId(), 0);
        }
        activity.updateView();
    }
}
