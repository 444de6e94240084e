/*
 * Opens playback for a tapped favourites row by looking up the adapter item at the clicked
 * position and passing it to CollectionsActivity.startVideoPlay.
 */
package com.pelvivel.lw.module.mine.activity;

import android.view.View;

import com.pelvivel.lw.module.mine.adapter.CollectionAdapter;
import com.pelvivel.lw.module.mine.model.MyCollectionBean;
import com.pelvivel.lw.util.LogUtils2;

class CollectionItemClickListener implements CollectionAdapter.ItemClickListener {
	final CollectionsActivity activity;

	CollectionItemClickListener(CollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		LogUtils2.logDebug(CollectionsActivity.TAG, "OnClickItem position: " + position);
		MyCollectionBean.DataBean dataBean = this.activity.collectionAdapter.getItem(position);
		// A position with no item is ignored and starts no playback.
		if (dataBean == null)
			return;
		this.activity.startVideoPlay(dataBean);
	}
}
