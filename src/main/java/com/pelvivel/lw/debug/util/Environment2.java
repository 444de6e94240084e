package com.pelvivel.lw.debug.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.lw.LwVideoApp;

/**
 * The server environment the app talks to and the debug test-mode flag. Both are kept in the
 * "debug_env" preferences, so a switch made in the debug tool holds after a restart; the request
 * constants pick the environment up when the process starts again.
 */
public class Environment2 {

    public enum EnvType {Dev, Test, Uat, Product}

    private static final String PREFS_NAME = "debug_env";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_TEST_MODE = "test_mode";

    /**
     * Used while nothing is stored: Dev, the first row of the debug tool's server list.
     */
    private static final EnvType DEFAULT_ENV = EnvType.Dev;

    private static SharedPreferences prefs() {
        // Needs the application: before LwVideoApp.onCreate sets the instance, this throws
        // NullPointerException.
        return LwVideoApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static EnvType getEnvironment() {
        String name = prefs().getString(KEY_ENVIRONMENT, DEFAULT_ENV.name());
        try {
            return EnvType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return DEFAULT_ENV;
        }
    }

    public static void setEnvironment(EnvType env) {
        // apply() writes to disk in the background, but getEnvironment sees the new value at once.
        prefs().edit().putString(KEY_ENVIRONMENT, env.name()).apply();
    }

    public static boolean isTestMode() {
        return prefs().getBoolean(KEY_TEST_MODE, false);
    }

    public static void setTestMode(boolean testMode) {
        prefs().edit().putBoolean(KEY_TEST_MODE, testMode).apply();
    }
}
