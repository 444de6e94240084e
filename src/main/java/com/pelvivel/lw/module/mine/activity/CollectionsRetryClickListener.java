/*
 * Retry handler for the favourites page that reloads page 0 with size 10 when the network is up.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.NetworkUtils;

class CollectionsRetryClickListener implements View.OnClickListener {
	final CollectionsActivity activity;

	CollectionsRetryClickListener(CollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext()))
			this.activity.getCollectionData(UserSession.getUserId(), 10, 0);
		// Runs in both cases, right after the request is started, without waiting for its reply.
		this.activity.updateView();
	}
}
