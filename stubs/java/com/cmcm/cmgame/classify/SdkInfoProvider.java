// Stand-in for the CmGame game SDK's cached SDK info.
package com.cmcm.cmgame.classify;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.utils.AppContext;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * The SDK info (games, tabs, ad ids) last saved in the cache folder as cmgamenet_sdk_info.json,
 * else the one the app ships in its assets under the same name.
 */
public final class SdkInfoProvider {

    public static final String CACHE_FILE = "cmgamenet_sdk_info.json";

    private SdkInfoProvider() {
    }

    /**
     * Null before the SDK is started or when nothing valid is cached.
     */
    public static CmGameSdkInfo getCachedSdkInfo() {
        if (AppContext.getContext() == null) {
            return null;
        }
        File file = new File(PathUtils.appendSeparator(FileUtils.getCacheDir(AppContext.getContext()).getPath())
                + CACHE_FILE);
        String json = FileUtils.readFile(file.getPath());
        if (json == null) {
            json = FileUtils.readAsset(AppContext.getContext(), CACHE_FILE);
        }
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CmGameSdkInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
