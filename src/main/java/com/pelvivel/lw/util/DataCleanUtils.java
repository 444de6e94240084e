/*
 * Measures, formats and deletes the app's cache, which is the internal cache directory plus the
 * external cache directory when external storage is mounted. getDirSize sums sizes recursively and
 * formatSize turns the total into text. clearAllCache removes both directories through the
 * recursive deleteDir and also deletes two WebView database files. clearCacheIfOversize combines
 * measuring and clearing, wiping everything once the total reaches 500 MB.
 */
package com.pelvivel.lw.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanUtils {

    /**
     * 缓存超过500M时清理
     *
     * @param context
     */
    public static void clearCacheIfOversize(Context context) {
        try {
            long cacheSize = getCacheSize(context);
            // 1024 * 1024 * 500 is 524,288,000 bytes and still fits in an int; the check is
            // inclusive, so exactly that size triggers a clear.
            if (cacheSize >= 1024 * 1024 * 500) {//大于500m清理
                clearAllCache(context);
            }
        } catch (Exception e) {
            // Any failure while measuring or clearing goes to LogUtils2.logDebug, whose body is
            // empty, so nothing is recorded.
            LogUtils2.logDebug("DataCleanUtils","error:"+e.getMessage());
        }
    }

    /**
     * 清除本应用的缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        if(context.getCacheDir()!=null)
            deleteDir(context.getCacheDir());
        // The external cache and the WebView databases are only touched when external storage is
        // mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if(context.getExternalCacheDir()!=null)
                deleteDir(context.getExternalCacheDir());
            //清除webview缓存
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }
    }


    /**
     * Same total as getCacheSize, returned as text through formatSize; for example, 1,572,864
     * bytes becomes "1.50MB".
     */
    public static String getCacheSizeText(Context context) {
        long cacheSize = 0;

        cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return DataCleanUtils.formatSize(cacheSize);

    }

    public static long getCacheSize(Context context) {
        long cacheSize = 0;

        cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return cacheSize;

    }

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     */
    public static long getDirSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or unreadable path, and a null argument
            // throws as well; either way the exception is caught and the size summed so far is
            // returned.
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Subdirectories are walked recursively; only regular file lengths add to the sum.
                if (files[i].isDirectory()) {
                    size += getDirSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return size;
    }

    /**
     * 递归删除文件
     */
    private static boolean deleteDir(File dir) {
        // Children are deleted first because a directory must be empty before File.delete
        // succeeds. The first failed child stops the walk and returns false, leaving the rest in
        // place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Also removes the directory itself, so the cache directories are deleted, not just
        // emptied.
        return dir.delete();
    }


    public static String formatSize(double size) {
        // A megabyte is 1,048,576 bytes, and each larger unit divides by 1024; for example,
        // 2,147,483,648 bytes is 2048 MB and so prints as "2.00GB".
        double megaBytes = size / 1048576;
        if (megaBytes < 1024) {
            // Going through Double.toString rounds the shortest decimal form of the value half up
            // to two places, so 1.505 gives "1.51MB".
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double gigaBytes = megaBytes / 1024;
        if (gigaBytes < 1024) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        double teraBytes = gigaBytes / 1024;
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
