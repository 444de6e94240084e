// Stand-in for the CmGame game SDK's ad config bean.
package com.cmcm.cmgame.gamedata.bean;

/**
 * The game pages' ad config; fromRemote tells a fetched one from a cached one.
 */
public class CmGameAdConfig {

    private boolean fromRemote;

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
