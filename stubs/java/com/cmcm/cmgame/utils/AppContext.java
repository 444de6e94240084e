// Stand-in for the CmGame game SDK's application context holder.
package com.cmcm.cmgame.utils;

import android.content.Context;

import com.cmcm.cmgame.CmGameSdk;

public final class AppContext {

    private AppContext() {
    }

    /**
     * The application the SDK was started with; null before.
     */
    public static Context getContext() {
        return CmGameSdk.application();
    }
}
