/*
 * Handles the server reply to a collection delete for CollectionsActivity. On success it removes
 * the deleted positions from the adapter, refreshes the view and requests the list again. On
 * failure it only logs and refreshes the view, so the adapter keeps every item.
 */
package com.pelvivel.lw.module.mine.activity;

import android.util.Log;

import com.pelvivel.lw.c.login.UserSession;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.http.HttpCallback;

import java.util.List;

/**
 * Applies a successful delete locally (the positions deleted), then fetches the collection list again.
 */
class CollectionDeleteCallback extends HttpCallback {
    final List<Integer> deletedCollections;
    final CollectionsActivity activity;

    CollectionDeleteCallback(CollectionsActivity activity, List<Integer> deletedCollections) {
        this.activity = activity;
        this.deletedCollections = deletedCollections;
    }

    @Override
    public void onFailed(Exception e) {
        LogUtils2.logError("deleteCollections", "e:" + e);
        activity.updateView();
    }

    @Override
    public void onResult(String result, String url) {
        Log.d("onResult", "result: " + result);
        // The local removal runs before the reload, so the list reflects the delete before the new
        // page arrives.
        activity.collectionAdapter.deleteItems(this.deletedCollections);
        activity.updateView();
        activity.getCollectionData(UserSession.getUserId(), 10, 0);
    }
}
