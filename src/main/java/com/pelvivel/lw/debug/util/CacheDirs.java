/*
 * Returns the path of a named subdirectory of the app cache, creating it if needed. The external
 * cache is preferred and the internal cache is used only when there is no external one. If the
 * external directory exists but the subdirectory is not readable and writable, the result is null
 * with no fallback.
 */
package com.pelvivel.lw.debug.util;

import com.pelvivel.lw.LwVideoApp;

import java.io.File;

public class CacheDirs
{
    public static String getCacheDirPath(String dirName){
        File cacheDir = LwVideoApp.getInstance().getExternalCacheDir();
        if(cacheDir != null){
            return resolveDir(cacheDir, dirName);
        }else{
            cacheDir = LwVideoApp.getInstance().getCacheDir();
            if(cacheDir != null){
                return resolveDir(cacheDir, dirName);
            }
        }
        return null;
    }

    private static String resolveDir(File cacheDir, String dirName){

        File dir = new File(cacheDir, dirName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        // mkdirs failing is caught here, because a missing directory is neither readable nor
        // writable.
        if(dir.canRead() && dir.canWrite()){
            return dir.getAbsolutePath();
        }
        return null;
    }
}
