// Stand-in for the CmGame game SDK's data and ad-settings manager.
package com.cmcm.cmgame;

import com.cmcm.cmgame.classify.AdSettings;
import com.cmcm.cmgame.classify.SdkInfoProvider;
import com.cmcm.cmgame.classify.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK info in use (the one given to SdkInfoStore, else the cached one), its tabs and games,
 * and the local ad settings from init.
 */
public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    private AdSettings adSettings = new AdSettings(new CmGameAppInfo.TTInfo());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    /**
     * Null when the SDK has no game data.
     */
    static CmGameSdkInfo getSdkInfo() {
        CmGameSdkInfo info = SdkDataCache.SdkInfoStore.getSdkInfo();
        return info != null ? info : SdkInfoProvider.getCachedSdkInfo();
    }

    public static List<CmGameClassifyTabInfo> getClassifyTabs() {
        CmGameSdkInfo info = getSdkInfo();
        return info == null ? null : info.getClassifyTabs();
    }

    static List<GameInfo> getGames() {
        CmGameSdkInfo info = getSdkInfo();
        return info == null || info.getGameList() == null ? new ArrayList<>() : info.getGameList();
    }

    static GameInfo findGame(String gameId) {
        for (GameInfo game : getGames()) {
            if (game.getGameId() != null && game.getGameId().equals(gameId)) {
                return game;
            }
        }
        return null;
    }
}
