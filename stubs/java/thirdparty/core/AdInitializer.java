// Stand-in for the third-party ad core that the Huomeng (hmob) SDK starts at init.
package thirdparty.core;

import android.content.Context;

/**
 * Keeps the application context the core was started with.
 */
public final class AdInitializer {

    private static Context context;

    private AdInitializer() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
