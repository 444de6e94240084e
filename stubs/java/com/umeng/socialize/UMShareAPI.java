// Stand-in for Umeng share's entry point (com.umeng.socialize.UMShareAPI).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Holds the share waiting for the share sheet. The activity forwards its onActivityResult here,
 * and the waiting share's listener gets onResult: the system sheet's result code says nothing about
 * whether the target app sent it, so any answer counts as done.
 */
public class UMShareAPI {
    /** Request code of the share sheet. */
    public static final int REQUEST_SHARE = 10103;

    private static UMShareAPI instance;
    private ShareAction pending;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void setPending(ShareAction action) {
        pending = action;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) {
            return;
        }
        ShareAction action = pending;
        pending = null;
        UMShareListener listener = action.getListener();
        if (listener == null) {
            return;
        }
        // A backed-out sheet still gives onResult here, whereas Umeng calls onCancel.
        listener.onResult(action.getPlatform());
    }
}
