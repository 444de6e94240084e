/*
 * Background task that downloads the ad configuration from its URL and parses it with Gson into a
 * CmGameAdConfig. It marks the config as remote, publishes it to SdkInfoStore, then saves the raw
 * response as cmgamenet_ad_config.json in the app cache directory. getTaskName labels the task for
 * the task runner.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.SdkDataCache.SdkInfoStore;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.AppContext;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskRunner.RemoteTask;
import com.google.gson.Gson;

final class AdConfigTask implements RemoteTask {

    final String url;

    AdConfigTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String response = HttpUtils
                    .request(url, null, null);
            Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                CmGameAdConfig cmGameAdConfig = gson.fromJson(response, CmGameAdConfig.class);
                cmGameAdConfig.setFromRemote(true);
                // The store is updated before the file write, so a failed write still leaves the
                // new config in memory.
                SdkInfoStore.setAdConfig(cmGameAdConfig);
                final String filePath = PathUtils
                        .appendSeparator(FileUtils.getCacheDir(AppContext.getContext())
                                .getPath());

                FileUtils
                        .writeFile(filePath + "cmgamenet_ad_config.json", response);
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetGameAdConfigData error", e);
        }
    }

    @Override
    public String getTaskName() {
        return "getGameAdConfigData";
    }
}
