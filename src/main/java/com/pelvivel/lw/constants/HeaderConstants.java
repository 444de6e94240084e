package com.pelvivel.lw.constants;

import com.pelvivel.lw.debug.util.Environment2;

/**
 * Values of the common request headers that depend on the server environment.
 */
public class HeaderConstants {

    /**
     * Platform id of the app in the user center; the test group (Dev, Test) and the online group
     * (Uat, Product) register the app under different ids.
     */
    private static final String PLATFORM_ID_TEST = "17";
    private static final String PLATFORM_ID_ONLINE = "7";

    /**
     * The "platform-id" header for the current environment group.
     */
    public static String getHeaderEnvGroupPlatform() {
        // Uat and Product, and any environment added later, fall to the online id.
        switch (Environment2.getEnvironment()) {
            case Dev:
            case Test:
                return PLATFORM_ID_TEST;
            default:
                return PLATFORM_ID_ONLINE;
        }
    }
}
