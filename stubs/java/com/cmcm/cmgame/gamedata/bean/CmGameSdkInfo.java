// Stand-in for the CmGame game SDK's SDK info bean.
package com.cmcm.cmgame.gamedata.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The game data the SDK works from: the games, the list tabs and the server ad ids.
 */
public class CmGameSdkInfo {

    private List<GameInfo> gameList = new ArrayList<>();
    private List<CmGameClassifyTabInfo> classifyTabs = new ArrayList<>();
    private AdInfo adInfo;

    public CmGameSdkInfo() {
    }

    public CmGameSdkInfo(List<GameInfo> gameList, List<CmGameClassifyTabInfo> classifyTabs, AdInfo adInfo) {
        this.gameList = gameList;
        this.classifyTabs = classifyTabs;
        this.adInfo = adInfo;
    }

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public List<CmGameClassifyTabInfo> getClassifyTabs() {
        return classifyTabs;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
