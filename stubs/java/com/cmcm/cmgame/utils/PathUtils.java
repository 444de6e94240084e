// Stand-in for the CmGame game SDK's path utility.
package com.cmcm.cmgame.utils;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    public static String appendSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
