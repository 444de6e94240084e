package com.pelvivel.lw.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes the file at the path; returns false when there is none or it could not be deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // A directory is never deleted, because isFile() is false for it.
        return file.isFile() && file.delete();
    }
}
