// Stand-in for the CmGame game SDK's quit-recommendation bean.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

/**
 * Games offered when a game is left; fromRemote tells a fetched list from a cached one.
 */
public class CmQuitRecommendInfo {

    private boolean fromRemote;
    private List<GameInfo> quitGameList;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public void setQuitGameList(List<GameInfo> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public List<GameInfo> getQuitGameList() {
        return quitGameList;
    }
}
