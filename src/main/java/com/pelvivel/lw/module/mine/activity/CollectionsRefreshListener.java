/*
 * Drives paging of the favourites list for CollectionsActivity: pull-down reloads page 0 and
 * load-more asks for the page after currentpageIndex, both for the current user with a page size
 * of 10.
 */
package com.pelvivel.lw.module.mine.activity;

import com.andview.refreshview.XRefreshView;
import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.niuData.NiuBuriedManager;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.util.NetworkUtils;

class CollectionsRefreshListener extends XRefreshView.SimpleXRefreshListener {
	final CollectionsActivity activity;

	CollectionsRefreshListener(CollectionsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadMore(boolean isSilence) {
		super.onLoadMore(isSilence);
		LogUtils2.logError(CollectionsActivity.TAG, "currentpageIndex:" + this.activity.currentpageIndex);
		// Asks for the next page; the index moves on only when the answer comes back. Load-more does
		// no network check, unlike refresh.
		this.activity.getCollectionData(UserSession.getUserId(), 10, this.activity.currentpageIndex + 1);
	}

	@Override
	public void onRefresh(boolean isPullDown) {
		super.onRefresh(isPullDown);
		// Offline, a refresh sends no request and only lets the activity redraw from what it
		// already holds.
		if (NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext()))
			this.activity.getCollectionData(UserSession.getUserId(), 10, 0);
		else
			this.activity.updateView();
		// The pull-down tracking event fires whether or not a request went out.
		NiuBuriedManager.getInstance().trackClickEvent("click_6", "personal_3", "我的收藏", "", "下划刷新");
	}

	@Override
	public void onRelease(float direction) {
		super.onRelease(direction);
	}
}
