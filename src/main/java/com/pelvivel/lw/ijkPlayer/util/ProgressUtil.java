package com.pelvivel.lw.ijkPlayer.util;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * Keeps the last play position of the recent videos (by URL) in memory, so a video started again
 * resumes where it stopped.
 */
public class ProgressUtil {
    /**
     * Holds at most 100 URLs and drops the least recently used first; nothing survives the
     * process.
     */
    private static final LruCache<String, Long> progressCache = new LruCache<>(100);

    public static void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Zero or less means start from the beginning, so the entry is removed instead of stored.
        if (progress <= 0) {
            progressCache.remove(url);
            return;
        }
        progressCache.put(url, progress);
    }

    public static long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = progressCache.get(url);
        return progress == null ? 0 : progress;
    }

    public static void clearAllSavedProgress() {
        progressCache.evictAll();
    }
}
