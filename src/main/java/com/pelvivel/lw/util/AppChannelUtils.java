/*
 * Resolves the app's distribution channel from the name of a marker entry inside the installed APK
 * and caches it in APIConfig.APP_CHANNEL. getChannel and getChannelPart both go through
 * readChannelFromApk, which opens the APK only while that shared field is empty. Once the field is
 * set, later calls return the cached value without reading the APK again, unless the field is
 * cleared. When no matching entry exists, a fallback channel is stored instead.
 */
package com.pelvivel.lw.util;

import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号工具，从APK的META-INF中读取渠道号
 */
public class AppChannelUtils {

    public static String getChannel() {
        return readChannelFromApk("cztchannel");
    }

    /**
     * Splits the channel on underscores; for a channel "abc_01", index 1 gives "01", and an index
     * at or past the part count gives null.
     */
    public static String getChannelPart(int index) {
        String[] channelArray = AppChannelUtils.getChannel().split("_");
        if (index < channelArray.length) {
            return channelArray[index];
        }
        return null;
    }

    private static String readChannelFromApk(String key) {
        if (TextUtils.isEmpty(APIConfig.APP_CHANNEL)) {
            // Path of the installed APK, opened as a zip archive so its entry names can be listed.
            String sourceDir = LwVideoApp.getInstance().getApplicationInfo().sourceDir;
            String prefix = "META-INF/" + key;
            String newStr = "";
            ZipFile zipfile = null;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // The first entry whose name starts with "META-INF/cztchannel" wins; later
                    // matches are ignored.
                    if (entryName.startsWith(prefix)) {
                        newStr = entryName;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            String channel = "";
            // Everything after the first underscore is the channel: for entry
            // "META-INF/cztchannel_abc_01", split[0] is "META-INF/cztchannel", and the substring
            // after it and one underscore is "abc_01". With no match, newStr stays empty, the
            // split has one part and channel stays empty.
            String[] split = newStr.split("_");
            if (split != null && split.length >= 2) {
                channel = newStr.substring(split[0].length() + 1);
            }

            // An empty result falls back to "mv_meinv", so the cached field is non-empty after the
            // first scan.
            APIConfig.APP_CHANNEL = TextUtils.isEmpty(channel) ? "mv_meinv" : channel;
        }
        return APIConfig.APP_CHANNEL;
    }


}
