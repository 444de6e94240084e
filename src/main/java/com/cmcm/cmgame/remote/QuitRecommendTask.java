/*
 * Background task that downloads the quit-recommendation game list from its URL. It parses the
 * list with Gson, wraps it in a CmQuitRecommendInfo marked as remote, and publishes that to
 * SdkInfoStore. It then caches the raw JSON as cmgamenet_quit_recommend_info.json in the app cache
 * directory. Failures are logged, so the task runner never sees an exception.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.SdkDataCache.SdkInfoStore;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.AppContext;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskRunner.RemoteTask;
import com.google.gson.Gson;

import java.util.List;

final class QuitRecommendTask implements RemoteTask {

    final String url;

    QuitRecommendTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String response = HttpUtils
                    .request(url, null, null);
            Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + response.length());
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                // QuitGameListType's getType() tells Gson what to build; the result is held as a
                // raw List and passed on unchanged.
                List quitGameList = gson.fromJson(response, new QuitGameListType(this).getType());

                CmQuitRecommendInfo cmQuitRecommendInfo = new CmQuitRecommendInfo();
                cmQuitRecommendInfo.setFromRemote(true);
                cmQuitRecommendInfo.setQuitGameList(quitGameList);

                // Published before the cache write, so a failed write still leaves the new list in
                // memory.
                SdkInfoStore.setQuitRecommendInfo(cmQuitRecommendInfo);

                final String filePath = PathUtils
                        .appendSeparator(FileUtils.getCacheDir(AppContext.getContext())
                                .getPath());

                FileUtils
                        .writeFile(filePath + "cmgamenet_quit_recommend_info.json", response);
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", e);
        }
    }

    @Override
    public String getTaskName() {
        return "getQuitRecommendInfoData";
    }
}
