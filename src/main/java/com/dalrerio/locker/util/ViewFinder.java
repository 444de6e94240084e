/*
 * Finds a view by id, giving null for a null activity, with the view type set by the caller.
 */
package com.dalrerio.locker.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

    public static <T extends View> T findView(Activity activity, int resId) {
        if (activity == null) {
            return null;
        }
        return activity.findViewById(resId);
    }
}
