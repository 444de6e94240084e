// Stand-in for the CmGame game SDK's application context holder.
package com.cmcm.cmgame.utils;

import android.content.Context;

import com.cmcm.cmgame.d_2;

public final class AppContext {

    private AppContext() {
    }

    /**
     * The application the SDK was started with; null before.
     */
    public static Context getContext() {
        return d_2.application();
    }
}
